/** Stand-in for Minecraft's FormattedCharSequence: plain, holds only what the aellskin mod uses. */
package net.minecraft.util;

/** Text laid out for display; the stand-in keeps just the characters. */
@FunctionalInterface
public interface FormattedCharSequence {
    String asString();

    static FormattedCharSequence forward(String text) { return () -> text; }
}
