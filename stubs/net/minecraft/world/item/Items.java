// Minecraft stand-in.
package net.minecraft.world.item;

/**
 * Holds only the totem; Minecraft's Items lists every item.
 */
public class Items {
    public static final Item TOTEM_OF_UNDYING = new Item("totem_of_undying");
}
