/** Stand-in for Minecraft's Identifier: plain, holds only what the aellskin mod uses. */
package net.minecraft.resources;

/** A namespaced path, "namespace:path"; equal when both parts are equal. */
public final class Identifier implements Comparable<Identifier> {
    public static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        if (namespace.isEmpty() || !namespace.matches("[a-z0-9_.-]+")) {
            throw new IllegalArgumentException("bad namespace in " + namespace + ":" + path);
        }
        if (!path.matches("[a-z0-9_./-]*")) throw new IllegalArgumentException("bad path in " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier(DEFAULT_NAMESPACE, path);
    }

    /** "ns:path", or "path" in the default namespace. */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        // An empty namespace, as in ":x", throws here, while Minecraft gives the default
        // namespace.
        return colon < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    public Identifier withPath(String path) { return new Identifier(namespace, path); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    /**
     * Sorts by the whole "ns:path" string; Minecraft compares paths first, namespaces only on a
     * tie.
     */
    @Override
    public int compareTo(Identifier o) { return toString().compareTo(o.toString()); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
