// Minecraft stand-in.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final GameRenderer gameRenderer = new GameRenderer();
    public LocalPlayer player;
    public ClientPacketListener connection;
    public boolean paused;

    public static Minecraft getInstance() { return INSTANCE; }
    public boolean isPaused() { return paused; }
    /**
     * Minecraft returns the player's connection, or null without a player.
     */
    public ClientPacketListener getConnection() { return connection; }
}
