package cn.evvitra.ad.inland.support;

public class Point2 {
    public final float x;
    public final float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (other instanceof Point2) {
            Point2 point = (Point2)other;
            if (this.x == point.x && this.y == point.y) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        return (31 * Float.hashCode(this.x) + Float.hashCode(this.y));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('(');
        builder.append(this.x);
        builder.append(',');
        builder.append(this.y);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Cross product of (C - B) and (A - B), whose sign gives the turn direction. For example, A =
     * (0,1), B = (0,0), C = (1,0) gives 1·1 - 0·0 = 1.
     */
    public static float cross(Point2 pointA, Point2 pointB, Point2 pointC) {
        float xA = pointB.x;
        float yA = pointB.y;
        return ((pointC.x - xA) * (pointA.y - yA) - (pointC.y - yA) * (pointA.x - xA));
    }

    public static float distance(Point2 pointA, Point2 pointB) {
        return MathUtils2.distance(pointA.x, pointA.y, pointB.x, pointB.y);
    }

    /**
     * Expects at least three points and rewrites the first three in place as bottomLeft, topLeft,
     * topRight. When sides tie, the earlier branch wins.
     */
    public static void orderTriangle(Point2[] patterns) {

        float distAB = distance(patterns[0], patterns[1]);
        float distBC = distance(patterns[1], patterns[2]);
        float distCA = distance(patterns[0], patterns[2]);

        Point2 topLeft;
        Point2 topRight;
        Point2 bottomLeft;

        // 最长边所对的点为左上角的点
        if (distBC >= distAB && distBC >= distCA) {
            topLeft = patterns[0];
            bottomLeft = patterns[1];
            topRight = patterns[2];
        } else if (distCA >= distBC && distCA >= distAB) {
            topLeft = patterns[1];
            bottomLeft = patterns[0];
            topRight = patterns[2];
        } else {
            topLeft = patterns[2];
            bottomLeft = patterns[0];
            topRight = patterns[1];
        }

        // 叉积为负时交换左下角和右上角的点
        float cross = Point2.cross(bottomLeft, topLeft, topRight);
        if (cross < 0.0f) {
            Point2 temp = topRight;
            topRight = bottomLeft;
            bottomLeft = temp;
        }

        // 重新分配顺序
        patterns[0] = bottomLeft;
        patterns[1] = topLeft;
        patterns[2] = topRight;
    }
}
