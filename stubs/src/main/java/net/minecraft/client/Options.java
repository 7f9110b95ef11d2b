/** Stand-in for Minecraft's Options: plain, holds only what the aellskin mod uses. */
package net.minecraft.client;

import net.minecraft.world.entity.player.ChatVisiblity;

public class Options {
    private final OptionValue<ChatVisiblity> chatVisibility = new OptionValue<>(ChatVisiblity.FULL);

    public OptionValue<ChatVisiblity> chatVisibility() {
        return chatVisibility;
    }
}
