/** Stand-in for Minecraft's CommandSourceStack: plain, holds only what the aellskin mod uses. */
package net.minecraft.commands;

/** Who runs a command; in this stand-in only a name. */
public record CommandSourceStack(String name) {
}
