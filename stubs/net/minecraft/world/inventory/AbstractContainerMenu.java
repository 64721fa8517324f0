// Minecraft stand-in.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public int containerId;
    private int stateId;

    public int getStateId() { return stateId; }
}
