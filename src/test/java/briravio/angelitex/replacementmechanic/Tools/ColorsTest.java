/*
 * Checks Colors: hexchat with < and > turns each six-digit hex tag into a section sign and x plus
 * a section sign before each digit, case kept, and normalchat swaps & codes for section-sign
 * codes.
 */
package briravio.angelitex.replacementmechanic.Tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorsTest {

    @Test
    void hexchatWritesEachHexColourAsSectionCodesAndKeepsTheRest() {
        assertEquals("a \u00A7x\u00A7f\u00A7f\u00A70\u00A70\u00A7A\u00A7A b \u00A7x\u00A71\u00A72\u00A73\u00A74\u00A75\u00A76!",
                Colors.hexchat("<", ">", "a <ff00AA> b <123456>!"));
    }

    @Test
    void normalchatTurnsAmpersandCodesIntoSectionCodes() {
        assertEquals("\u00A7cRed \u00A7lbold", Colors.normalchat("&cRed &lbold"));
    }
}
