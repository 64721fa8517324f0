/*
 * Moves a spare totem into the offhand after the one there is used. Each GameRenderer tick sends
 * at most one queued packet. It then compares this tick's effects and offhand with the previous
 * tick's to spot a totem pop. On a pop it finds another totem and queues the packets that move it,
 * so one move is spread over several ticks.
 */
package lantevel.autototem.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lantevel.autototem.Autototem;
import lantevel.autototem.Config;

@OnlyIn(Dist.CLIENT)
@Mixin(GameRenderer.class)
public class TotemMixin {

    @Unique
    private final List<Packet<?>> autototem$packetsToSend = Autototem.ClientEvents.PACKETS_TO_SEND;
    @Unique
    private boolean autototem$hadTotemEffectsLastTick = false;
    @Unique
    private boolean autototem$hadOffhandTotemLastTick = false;

    @Inject(method = "tick", at = @At("TAIL"))
    private void autototem$tick(CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        // Draining runs before the pause, player and config checks, so a queued restock finishes
        // even if the game pauses or the mod is disabled; remove(0) keeps the queued order.
        if (!autototem$packetsToSend.isEmpty()) {
            var connection = mc.getConnection();
            if (connection != null) {
                connection.send(autototem$packetsToSend.remove(0));
            }
        }

        if (player == null || mc.isPaused()) return;
        if (!Config.isAutototemEnabled()) return;

        boolean hasEffects = Autototem.ClientEvents.hasTotemEffectSet(player);
        boolean hasOffhandTotem = !player.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty()
                && player.getItemBySlot(EquipmentSlot.OFFHAND).is(Items.TOTEM_OF_UNDYING);

        // Totem pop detected: effects just appeared while we had a totem in offhand
        if (hasEffects && !autototem$hadTotemEffectsLastTick && autototem$hadOffhandTotemLastTick) {
            autototem$onTotemPop(player);
        }

        // Updated after the check because the offhand totem is already gone on the pop tick, e.g.
        // tick N has a totem and no effects, tick N+1 has effects and an empty offhand, which is a
        // pop.
        autototem$hadTotemEffectsLastTick = hasEffects;
        autototem$hadOffhandTotemLastTick = hasOffhandTotem;
    }

    @Unique
    private void autototem$onTotemPop(Player player) {
        Inventory inv = player.getInventory();
        int spareSlot = autototem$findTotemSlot(inv);
        // With no spare totem, nothing is queued.
        if (spareSlot == -1) return;

        autototem$enqueueRestockPackets(player, spareSlot);
    }

    @Unique
    private int autototem$findTotemSlot(Inventory inv) {
        // 1. Check the inventory slots from 9 up to the end of the container
        for (int i = 9; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty() && stack.is(Items.TOTEM_OF_UNDYING)) {
                return i;
            }
        }

        // 2. Check hotbar (0–8)
        for (int i = 0; i < 9; i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty() && stack.is(Items.TOTEM_OF_UNDYING)) {
                return i;
            }
        }

        return -1;
    }

    @Unique
    private void autototem$enqueueRestockPackets(Player player, int slot) {
        var mc = Minecraft.getInstance();
        var connection = mc.getConnection();
        if (connection == null) return;

        AbstractContainerMenu menu = player.containerMenu;
        int containerId = menu.containerId;

        // Hotbar totem: select its slot, swap it with the offhand, then reselect. E.g. selected 2,
        // totem at 5 queues select 5, swap, select 2; if the totem is already selected, only the
        // swap is sent.
        if (slot < 9) {
            final int currentHotbar = player.getInventory().selected;
            if (currentHotbar != slot) {
                autototem$packetsToSend.add(new ServerboundSetCarriedItemPacket(slot));
            }

            autototem$packetsToSend.add(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND, player.blockPosition(), player.getDirection()));

            if (currentHotbar != slot) {
                autototem$packetsToSend.add(new ServerboundSetCarriedItemPacket(currentHotbar));
            }
        } else {
            // The first free slot may lie outside the hotbar or be -1, and only hotbar indices 0
            // to 8 can be the target of a swap click.
            final int emptyHotbar = player.getInventory().getFreeSlot();

            boolean useTemporaryHotbarSlot = false;
            int targetHotbarSlot;

            if (emptyHotbar >= 0 && emptyHotbar < 9) {
                targetHotbarSlot = emptyHotbar;
            } else {
                final int selected = player.getInventory().selected;
                // No empty hotbar slot, so the next one over is borrowed, e.g. 8 wraps to 0; its
                // item is put back later.
                targetHotbarSlot = (selected + 1) % 9;
                useTemporaryHotbarSlot = true;
            }

            Int2ObjectMap<ItemStack> changedFirst = new Int2ObjectOpenHashMap<>();
            ItemStack clickedStack = player.getInventory().getItem(slot).copy();
            // Turns the inventory index into this menu's slot index, keeping the inventory index
            // if the menu has no such slot.
            slot = menu.findSlot(player.getInventory(), slot).orElse(slot);

            // Swaps the totem into the target hotbar slot; the state id is read now, so every
            // packet in this batch carries the same one.
            autototem$packetsToSend.add(new ServerboundContainerClickPacket(containerId, menu.getStateId(), slot, targetHotbarSlot, ClickType.SWAP, clickedStack, changedFirst));

            autototem$packetsToSend.add(new ServerboundSetCarriedItemPacket(targetHotbarSlot));
            // After this, the target hotbar slot holds whatever was in the offhand, and the totem
            // is in the offhand.
            autototem$packetsToSend.add(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND, player.blockPosition(), player.getDirection()));

            if (useTemporaryHotbarSlot) {
                Int2ObjectMap<ItemStack> changedSecond = new Int2ObjectOpenHashMap<>();

                // Repeating the swap moves the borrowed slot's original item back from the totem's
                // old slot.
                autototem$packetsToSend.add(new ServerboundContainerClickPacket(containerId, menu.getStateId(), slot, targetHotbarSlot, ClickType.SWAP, clickedStack, changedSecond));

                autototem$packetsToSend.add(new ServerboundSetCarriedItemPacket(player.getInventory().selected));
            } else if (targetHotbarSlot != player.getInventory().selected) {
                // Restore the server's held slot to match the client
                autototem$packetsToSend.add(new ServerboundSetCarriedItemPacket(player.getInventory().selected));
            }
        }
    }
}
