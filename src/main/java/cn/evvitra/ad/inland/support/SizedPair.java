/*
 * Immutable value made of two PairElement parts and an optional PathSegment, with equality,
 * hashing and a text form that cover all three; any part may be null.
 */
package cn.evvitra.ad.inland.support;

import java.util.Objects;

public final class SizedPair {
    public final PathSegment tertiary;
    public final PairElement primary;
    public final PairElement secondary;

    public SizedPair(PairElement first, PairElement second, PathSegment pathSegment) {
        this.primary = first;
        this.secondary = second;
        this.tertiary = pathSegment;
    }

    public PathSegment getTertiary() {
        return tertiary;
    }

    public PairElement getPrimary() {
        return primary;
    }

    public PairElement getSecondary() {
        return secondary;
    }

    public boolean hasNoSecondary() {
        return secondary == null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SizedPair)) {
            return false;
        }
        SizedPair other2 = (SizedPair) other;
        // Objects.equals compares each part in a null-safe way, so two pairs with null secondary
        // and equal other parts are equal.
        return Objects.equals(primary, other2.primary) && Objects.equals(secondary, other2.secondary) && Objects.equals(tertiary, other2.tertiary);
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes ignores order, so swapping primary and secondary gives the same
        // hash; this is allowed because equal pairs still hash equally.
        return Objects.hashCode(primary) ^ Objects.hashCode(secondary) ^ Objects.hashCode(this.tertiary);
    }

    public String toString() {
        StringBuilder sbAppend = new StringBuilder().append("[ ").append(this.primary).append(" , ").append(this.secondary).append(" : ");
        PathSegment pathSegment = this.tertiary;
        // Only the segment's id is printed, giving for example [ a , b : 7 ], or null in that
        // place when there is no segment.
        return sbAppend.append(pathSegment == null ? "null" : Integer.valueOf(pathSegment.getId())).append(" ]").toString();
    }
}
