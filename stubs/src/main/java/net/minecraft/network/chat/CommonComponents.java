/** Stand-in for Minecraft's CommonComponents: plain, holds only what the aellskin mod uses. */
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component GUI_DONE = Component.translatableWithFallback("gui.done", "Done");
    public static final Component GUI_BACK = Component.translatableWithFallback("gui.back", "Back");
    public static final Component GUI_CANCEL = Component.translatableWithFallback("gui.cancel", "Cancel");

    private CommonComponents() {}
}
