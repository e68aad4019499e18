/*
 * Holds an id, an index array and two points at the same y. equals and hashCode use the id alone,
 * so segments with equal ids are equal whatever their points.
 */
package cn.evvitra.ad.inland.support;

public final class PathSegment {
    public final int id;
    public final int[] indices;
    public final ResultPoint[] points;

    public PathSegment(int id, int[] indices, int startX, int endX, int y) {
        this.id = id;
        // The array is kept as given, so later changes by the caller show through.
        this.indices = indices;
        // Both points share y, and x runs from startX to endX. For example, startX=10, endX=20,
        // y=7 gives (10,7) and (20,7).
        this.points = new ResultPoint[]{new ResultPoint(startX, y), new ResultPoint(endX, y)};
    }

    public ResultPoint[] getPoints() {
        // Returns the internal array, so callers can change the stored points.
        return this.points;
    }

    public int[] getIndices() {
        return this.indices;
    }

    public int getId() {
        return this.id;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PathSegment)) {
            return false;
        }
        PathSegment other = (PathSegment) obj;
        return this.id == other.id;
    }

    public int hashCode() {
        return this.id;
    }
}
