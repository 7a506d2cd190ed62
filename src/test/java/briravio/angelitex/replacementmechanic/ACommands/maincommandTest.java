/*
 * Runs the main command with no arguments from a sender that records each message and passes every
 * permission check, and expects exactly one message back.
 */
package briravio.angelitex.replacementmechanic.ACommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

class maincommandTest {

    @Test
    void theConsoleThatRunsTheCommandGetsItsMessage() {
        List<String> messages = new ArrayList<>();
        CommandSender console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                messages.add(message);
            }

            @Override
            public boolean hasPermission(String name) {
                // Granting any permission means the one expected message arrives whatever
                // permission the command asks about.
                return true;
            }
        };
        new maincommand(null).onCommand(console, null, "", new String[0]);
        assertEquals(1, messages.size());
    }
}
