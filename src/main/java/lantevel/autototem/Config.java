/*
 * Builds a client config spec with one toggle, on by default, which the totem mixin reads every
 * tick before it checks anything.
 */
package lantevel.autototem;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    static final ModConfigSpec.BooleanValue ENABLE_AUTOTOTEM = BUILDER
            .comment("Is Autototem enabled?")
            .define("enableAutototem", true);

    static final ModConfigSpec SPEC = BUILDER.build();

    public static boolean isAutototemEnabled() {
        return ENABLE_AUTOTOTEM.get();
    }
}
