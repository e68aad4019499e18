package cn.evvitra.ad.inland.support;

public final class PathSegment {
    public final int id;
    public final int[] indices;
    public final Point2[] points;

    public PathSegment(int i, int[] iArr, int i2, int i3, int i4) {
        this.id = i;
        // The array is stored and returned without copying, so changes made by callers show
        // through.
        this.indices = iArr;
        // Both points share y = i4, and x runs from i2 to i3. For example, i2=10, i3=20, i4=7
        // gives (10,7) and (20,7).
        this.points = new Point2[]{new Point2(i2, i4), new Point2(i3, i4)};
    }

    public Point2[] getPoints() {
        return this.points;
    }

    public int[] getIndices() {
        return this.indices;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Only id takes part in equality and hashing; indices and points are ignored.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof PathSegment)) {
            return false;
        }
        PathSegment pathSegment = (PathSegment) obj;
        return this.id == pathSegment.id;
    }

    public int hashCode() {
        return this.id;
    }
}
