// Minecraft stand-in.
package net.minecraft.network.protocol.game;

public record ServerboundSetCarriedItemPacket(int slot) implements net.minecraft.network.protocol.Packet<Object> {
}
