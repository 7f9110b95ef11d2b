/** Stand-in for Fabric Loader's ClientModInitializer: plain, holds only what the aellskin mod uses. */
package net.fabricmc.api;

/** A "client" entrypoint; the host calls it once at start. */
public interface ClientModInitializer {
    void onInitializeClient();
}
