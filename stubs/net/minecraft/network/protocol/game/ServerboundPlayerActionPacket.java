// Minecraft stand-in.
package net.minecraft.network.protocol.game;

import net.minecraft.core.*;
import net.minecraft.network.protocol.Packet;

public record ServerboundPlayerActionPacket(Action action, BlockPos pos, Direction direction) implements Packet<Object> {
    /**
     * Minecraft's enum has other actions too.
     */
    public enum Action {
        SWAP_ITEM_WITH_OFFHAND
    }
}
