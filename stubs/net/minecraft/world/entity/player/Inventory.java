// Minecraft stand-in: 36 item slots (hotbar 0-8), armour 36-39, offhand 40.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    private final ItemStack[] items = new ItemStack[41];
    public int selected;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
    public int getContainerSize() { return items.length; }
    /**
     * An index past 40 throws here; Minecraft's Inventory gives an empty stack.
     */
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public int getFreeSlot() {
        for (int i = 0; i < 36; i++) { if (items[i].isEmpty()) return i; }
        return -1;
    }
}
