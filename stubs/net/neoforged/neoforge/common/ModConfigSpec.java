// NeoForge stand-in: a value holds its default until set.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class Builder {
        /**
         * Ignores the comment; NeoForge writes it into the config file.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
        public ModConfigSpec build() { return new ModConfigSpec(); }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }
        public Boolean get() { return value; }
        public void set(Boolean value) { this.value = value; }
    }
}
