/** Stand-in for Minecraft's ChatVisiblity (host spelling): plain, holds only what the aellskin mod uses. */
package net.minecraft.world.entity.player;

public enum ChatVisiblity {
    FULL, SYSTEM, HIDDEN
}
