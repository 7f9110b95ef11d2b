/** Stand-in for one of Minecraft's option values: plain, holds only what the aellskin mod uses. */
package net.minecraft.client;

public class OptionValue<T> {
    private T value;

    public OptionValue(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
