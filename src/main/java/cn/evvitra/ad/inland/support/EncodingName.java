/*
 * Immutable value wrapper around a non-null name string, with equality and hashing based only on
 * that string.
 */
package cn.evvitra.ad.inland.support;

public final class EncodingName {

    private final String name;

    public EncodingName(String name) {
        // Rejecting null here lets equals and hashCode call methods on name without checks.
        if (null == name) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public static EncodingName of(String name) {
        return new EncodingName(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EncodingName)) {
            return false;
        }
        EncodingName encoding = (EncodingName) o;
        return name.equals(encoding.name);
    }

    @Override
    public int hashCode() {
        // The name's hash XORed with a fixed constant, so equal names always give equal hashes.
        int h = 1000003;
        h ^= name.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Encoding{"
                + "name=\"" + name + "\"" + "}";
    }

}
