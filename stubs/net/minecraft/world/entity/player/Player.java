// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class Player {
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    private final Inventory inventory = new Inventory();
    private final Map<MobEffects, MobEffectInstance> effects = new HashMap<>();

    public Inventory getInventory() { return inventory; }
    public MobEffectInstance getEffect(MobEffects effect) { return effects.get(effect); }
    public void addEffect(MobEffectInstance instance) { effects.put(instance.effect(), instance); }
    /**
     * Ignores its argument and gives the offhand; Minecraft gives the stack in the slot asked for.
     */
    public ItemStack getItemBySlot(EquipmentSlot offhand) { return inventory.getItem(Inventory.SLOT_OFFHAND); }
    public BlockPos blockPosition() { return new BlockPos(0, 64, 0); }
    public Direction getDirection() { return Direction.NORTH; }
}
