/** Stand-in for Mod Menu's ModMenuApi: plain, holds only what the aellskin mod uses. */
package com.terraformersmc.modmenu.api;

/** A "modmenu" entrypoint. */
public interface ModMenuApi {
    /** The mod's config screen factory, or null when it has none. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return null;
    }
}
