/** Stand-in for Fabric API's ClientTickEvents: plain, holds only what the aellskin mod uses. */
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    private ClientTickEvents() {}

    /** Fired by Minecraft.tick() after the client's own tick work. */
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(listeners -> mc -> {
        for (EndTick listener : listeners) listener.onEndTick(mc);
    });

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(Minecraft client);
    }
}
