/*
 * Runs the mod through the host helpers: each test builds a fresh player and connection with join,
 * plays a totem pop over renderer ticks, and compares the packets recorded on the connection with
 * an expected list. The expected packets are records, so list equality compares them field by
 * field. The pause flag and the enable option are shared static state, so the tests that change
 * them set them back.
 */
package lantevel.autototem;

import static example.AutototemExample.*;
import static org.junit.jupiter.api.Assertions.*;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

class AutototemTest {
    private static final Minecraft MC = Minecraft.getInstance();
    /**
     * Built from a fresh Player because the stub gives every player the same position and facing.
     */
    private static final Packet<?> SWAP_WITH_OFFHAND = new ServerboundPlayerActionPacket(
            ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND, new Player().blockPosition(), new Player().getDirection());

    private static Packet<?> select(int hotbarSlot) {
        return new ServerboundSetCarriedItemPacket(hotbarSlot);
    }

    /**
     * Window 0 and state 0 are the stub menu's defaults, slot is a menu slot and hotbarSlot the
     * SWAP button.
     */
    private static Packet<?> swapClick(int slot, int hotbarSlot) {
        return new ServerboundContainerClickPacket(0, 0, slot, hotbarSlot, ClickType.SWAP,
                new ItemStack(Items.TOTEM_OF_UNDYING), new Int2ObjectOpenHashMap<>());
    }

    @Test
    void startRegistersTheConfigAndClientEventsThatDropQueuedPacketsOnLoggingOut() {
        assertSame(Config.SPEC, start().configs.get(ModConfig.Type.CLIENT));
        // pop already ticks twice, so after one more tick only one packet has gone out and the
        // rest is still queued when logging out is posted.
        pop(join("20=totem"));
        MC.gameRenderer.tick();
        assertEquals(1, MC.getConnection().sent.size());
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        // join() places no spare totem, so any packet on the new connection could only come from
        // the old queue.
        assertEquals(List.of(), popAndSend(join()));
    }

    @Test
    void totemEffectSetNeedsAllThreeEffectsAtTheirMinimum() {
        // The columns are regeneration, absorption and fire resistance; only the first row meets
        // every minimum, and each other row lowers one effect by a tick or removes it.
        int[][] cases = {{880, 80, 780}, {879, 80, 780}, {880, 79, 780}, {880, 80, 779}, {0, 80, 780}, {880, 0, 780}, {880, 80, 0}};
        for (int[] durations : cases) {
            Player player = new Player();
            giveEffects(player, durations);
            assertEquals(durations == cases[0], Autototem.ClientEvents.hasTotemEffectSet(player));
        }
    }

    @Test
    void popMovesASpareTotemToTheOffhand() {
        // Hotbar slot 0 is empty, and with 27 own slots inventory slot 20 maps to menu slot 27 +
        // (20 + 27) % 36 = 38.
        join("5=totem", "20=totem", "selected=3").containerMenu.ownSlots = 27;
        assertEquals(List.of(swapClick(38, 0), select(0), SWAP_WITH_OFFHAND, select(3)), popAndSend(MC.player));
        // All nine hotbar slots are full, so the same click into slot 0 is sent again afterwards;
        // with the default 9 own slots, slot 20 maps to 9 + 47 % 36 = 20.
        assertEquals(List.of(swapClick(20, 0), select(0), SWAP_WITH_OFFHAND, swapClick(20, 0), select(8)),
                popAndSend(join("0=a", "1=a", "2=a", "3=a", "4=a", "5=a", "6=a", "7=a", "8=a", "20=totem", "selected=8")));
        // With only a hotbar totem, no click is sent: slot 5 is selected, swapped, and slot 2
        // reselected.
        assertEquals(List.of(select(5), SWAP_WITH_OFFHAND, select(2)), popAndSend(join("5=totem", "selected=2")));
    }

    @Test
    void nothingIsSentWithoutASpareTotemWhilePausedOrWithoutAnOffhandTotemBefore() {
        assertEquals(List.of(), popAndSend(join("5=a")));
        // Slot 40 is the offhand, so no totem was held there before the pop.
        assertEquals(List.of(), popAndSend(join("40=a", "20=totem")));
        MC.paused = true;
        assertEquals(List.of(), popAndSend(join("20=totem")));
        MC.paused = false;
    }

    @Test
    void disabledSettingStopsTheRestock() {
        Config.ENABLE_AUTOTOTEM.set(false);
        assertEquals(List.of(), popAndSend(join("20=totem")));
        Config.ENABLE_AUTOTOTEM.set(true);
    }
}
