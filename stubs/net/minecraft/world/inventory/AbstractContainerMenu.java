// Minecraft stand-in: the menu's own slots, then the player's 27 main slots, then the hotbar.
package net.minecraft.world.inventory;

import java.util.OptionalInt;

public class AbstractContainerMenu {
    public int containerId;
    public int ownSlots = 9;
    private int stateId;

    public int getStateId() { return stateId; }
    /**
     * Never empty, unlike Minecraft, which gives empty for a slot the menu lacks.
     */
    public OptionalInt findSlot(Object inventory, int slot) { return OptionalInt.of(ownSlots + (slot + 27) % 36); }
}
