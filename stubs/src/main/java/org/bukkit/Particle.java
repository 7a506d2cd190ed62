// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit;

public enum Particle {
    HEART, ITEM_CRACK, REDSTONE;

    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }
    }
}
