// Minecraft stand-in.
package net.minecraft.world.effect;

/**
 * Keeps no amplifier, unlike Minecraft's MobEffectInstance.
 */
public record MobEffectInstance(MobEffects effect, int duration) {
    public int getDuration() { return duration; }
}
