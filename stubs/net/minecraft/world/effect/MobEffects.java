// Minecraft stand-in.
package net.minecraft.world.effect;

/**
 * Only three effects, as an enum; Minecraft's MobEffects is a class of many.
 */
public enum MobEffects {
    REGENERATION, ABSORPTION, FIRE_RESISTANCE
}
