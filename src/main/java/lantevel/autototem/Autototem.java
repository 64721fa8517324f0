/*
 * Connects the mod to NeoForge and supplies client helpers for the totem mixin. The constructor
 * registers the client config spec, then adds a setup listener on the mod bus and a ClientEvents
 * instance on the game bus. ClientEvents owns the packet queue that TotemMixin fills and drains
 * one packet per tick. It empties that queue on logout and decides from active effect durations
 * whether a totem has just been used.
 */
package lantevel.autototem;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(Autototem.MODID)
public class Autototem
{
    public static final String MODID = "autototem";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Autototem(IEventBus modEventBus, ModContainer modContainer)
    {
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);

        modEventBus.addListener(this::onClientSetup);
        NeoForge.EVENT_BUS.register(new ClientEvents());
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        LOGGER.info("Autototem mod initialized");
    }

    public static class ClientEvents {
        /**
         * Shared by reference with TotemMixin, so clearing it here empties the mixin's queue as
         * well.
         */
        public static final List<Packet<?>> PACKETS_TO_SEND = new ArrayList<>();

        @SubscribeEvent
        public void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
            // Queued packets carry the old menu's container and state ids, so they must not be
            // sent on a later connection.
            PACKETS_TO_SEND.clear();
        }

        /**
         * True only when regeneration, absorption and fire resistance are all active and each
         * lasts at least its minimum, e.g. 900, 100 and 800 gives true; a missing effect gives
         * false.
         */
        public static boolean hasTotemEffectSet(Player player) {
            MobEffectInstance regen = player.getEffect(MobEffects.REGENERATION);
            MobEffectInstance absorption = player.getEffect(MobEffects.ABSORPTION);
            MobEffectInstance fireResist = player.getEffect(MobEffects.FIRE_RESISTANCE);

            if (regen == null || absorption == null || fireResist == null) {
                return false;
            }

            final int REGEN_MIN = 880;
            final int ABSORB_MIN = 80;
            final int FIRE_MIN = 780;

            return regen.getDuration() >= REGEN_MIN
                    && absorption.getDuration() >= ABSORB_MIN
                    && fireResist.getDuration() >= FIRE_MIN;
        }
    }
}
