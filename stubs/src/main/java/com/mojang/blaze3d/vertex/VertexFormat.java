/** Stand-in for Minecraft's VertexFormat: plain, holds only what the aellskin mod uses. */
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Named attributes in binding order. */
public final class VertexFormat {
    private final Map<String, VertexFormatElement> elements;

    private VertexFormat(Map<String, VertexFormatElement> elements) {
        this.elements = elements;
    }

    public static Builder builder() { return new Builder(); }

    public List<String> getElementAttributeNames() { return new ArrayList<>(elements.keySet()); }

    public List<VertexFormatElement> getElements() { return new ArrayList<>(elements.values()); }

    public int getVertexSize() {
        int size = 0;
        for (VertexFormatElement e : elements.values()) size += e.byteSize();
        return size;
    }

    @Override
    public String toString() { return "format " + elements.keySet(); }

    public static final class Builder {
        private final Map<String, VertexFormatElement> elements = new LinkedHashMap<>();

        public Builder add(String name, VertexFormatElement element) {
            if (elements.containsValue(element)) throw new IllegalArgumentException("duplicate element " + element);
            elements.put(name, element);
            return this;
        }

        public VertexFormat build() { return new VertexFormat(new LinkedHashMap<>(elements)); }
    }
}
