// Minecraft stand-in: keeps the packets sent, in order; nothing applies them.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    public final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) { sent.add(packet); }
}
