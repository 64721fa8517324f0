// Minecraft stand-in, with the host's Mixin weaving: tick() ends with the tick TAIL injections of the mixins woven.
package net.minecraft.client.renderer;

import java.lang.reflect.Method;
import java.util.*;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class GameRenderer {
    private final Map<Method, Object> tickTail = new LinkedHashMap<>();

    public void weave(Object mixin) {
        for (Method method : mixin.getClass().getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject != null && List.of(inject.method()).contains("tick") && inject.at()[0].value().equals("TAIL")) {
                method.setAccessible(true);
                tickTail.put(method, mixin);
            }
        }
    }

    /**
     * Only runs the woven handlers in weave order; Minecraft's own tick updates the renderer
     * before any TAIL injection.
     */
    public void tick() {
        tickTail.forEach((method, mixin) -> {
            try {
                method.invoke(mixin, new CallbackInfo("tick", false));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
