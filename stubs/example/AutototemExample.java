// The host's part: weaves the mixin, starts the mod, places the items named, pops the totem.
package example;

import java.util.List;
import lantevel.autototem.Autototem;
import lantevel.autototem.mixin.TotemMixin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

public class AutototemExample {
    private static final Minecraft MC = Minecraft.getInstance();

    static {
        MC.gameRenderer.weave(new TotemMixin());
    }

    public static void main(String[] args) {
        start();
        popAndSend(join(args)).forEach(System.out::println);
    }

    public static ModContainer start() {
        var modEventBus = BusBuilder.builder().build();
        var modContainer = new ModContainer();
        new Autototem(modEventBus, modContainer);
        modEventBus.post(new FMLClientSetupEvent());
        return modContainer;
    }

    public static LocalPlayer join(String... args) {
        MC.player = new LocalPlayer();
        MC.connection = new ClientPacketListener();
        Inventory inventory = MC.player.getInventory();
        inventory.setItem(Inventory.SLOT_OFFHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
        for (String arg : args) {
            String[] slotAndItem = arg.split("=");
            if (slotAndItem[0].equals("selected")) {
                inventory.selected = Integer.parseInt(slotAndItem[1]);
            } else {
                Item item = slotAndItem[1].equals("totem") ? Items.TOTEM_OF_UNDYING : new Item(slotAndItem[1]);
                inventory.setItem(Integer.parseInt(slotAndItem[0]), new ItemStack(item));
            }
        }
        return MC.player;
    }

    // Ticks of regeneration, absorption and fire resistance; 0 gives none.
    public static void giveEffects(Player player, int... durations) {
        for (int i = 0; i < 3; i++) {
            if (durations[i] > 0) player.addEffect(new MobEffectInstance(MobEffects.values()[i], durations[i]));
        }
    }

    // A tick with the totem in the offhand, then one where it has popped.
    public static void pop(LocalPlayer player) {
        MC.gameRenderer.tick();
        player.getInventory().setItem(Inventory.SLOT_OFFHAND, ItemStack.EMPTY);
        giveEffects(player, 900, 100, 800);
        MC.gameRenderer.tick();
    }

    public static List<Packet<?>> popAndSend(LocalPlayer player) {
        pop(player);
        for (int i = 0; i < 9; i++) MC.gameRenderer.tick();
        return MC.getConnection().sent;
    }
}
