/** Stand-in for a Fabric API client resource-reload event: plain, holds only what the aellskin mod uses. */
package net.fabricmc.fabric.api.client.resource.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.packs.resources.ResourceManager;

public final class ClientResourceReloadEvents {
    private ClientResourceReloadEvents() {}

    /** Fired by Minecraft.reloadResourcePacks() once the packs are read again. */
    public static final Event<EndReload> END_RELOAD = new Event<>(listeners -> manager -> {
        for (EndReload listener : listeners) listener.onEndReload(manager);
    });

    @FunctionalInterface
    public interface EndReload {
        void onEndReload(ResourceManager resourceManager);
    }
}
