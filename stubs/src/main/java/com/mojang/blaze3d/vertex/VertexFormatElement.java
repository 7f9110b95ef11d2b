/** Stand-in for Minecraft's VertexFormatElement: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.vertex;

/** One per-vertex attribute: its usage, component count and component type. */
public record VertexFormatElement(String usage, int count, String type) {
    public static final VertexFormatElement POSITION = new VertexFormatElement("position", 3, "float");
    public static final VertexFormatElement COLOR = new VertexFormatElement("color", 4, "ubyte");
    public static final VertexFormatElement UV0 = new VertexFormatElement("uv0", 2, "float");
    public static final VertexFormatElement UV1 = new VertexFormatElement("uv1", 2, "short");
    public static final VertexFormatElement UV2 = new VertexFormatElement("uv2", 2, "short");
    public static final VertexFormatElement NORMAL = new VertexFormatElement("normal", 3, "byte");
    public static final VertexFormatElement LINE_WIDTH = new VertexFormatElement("line_width", 1, "float");

    public int byteSize() {
        int each = switch (type) {
            case "float" -> 4;
            case "short" -> 2;
            default -> 1;
        };
        return each * count;
    }
}
