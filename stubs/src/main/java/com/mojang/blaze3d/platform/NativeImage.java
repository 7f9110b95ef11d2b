/** Stand-in for Minecraft's NativeImage: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** A decoded image; getPixel returns ARGB. */
public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    private NativeImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public static NativeImage read(InputStream in) throws IOException {
        // Decoding goes through ImageIO here rather than Minecraft's native image loader; getRGB
        // already yields ARGB, as getPixel returns.
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("not a readable image");
        int w = image.getWidth(), h = image.getHeight();
        return new NativeImage(w, h, image.getRGB(0, 0, w, h, null, 0, w));
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getPixel(int x, int y) {
        if (pixels == null) throw new IllegalStateException("image is closed");
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside " + width + "x" + height);
        }
        return pixels[y * width + x];
    }

    @Override
    public void close() { pixels = null; }
}
