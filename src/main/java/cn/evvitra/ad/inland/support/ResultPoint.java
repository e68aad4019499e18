/*
 * An immutable point with float coordinates, compared by exact coordinate equality. It also has
 * static geometry helpers: a cross product, a distance through MathUtils, and orderTriangle, which
 * rewrites a three-point array in place as bottom-left, top-left, top-right.
 */
package cn.evvitra.ad.inland.support;

public class ResultPoint {
    public final float x;
    public final float y;

    public ResultPoint(float x, float y) {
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
        if (other instanceof ResultPoint) {
            ResultPoint point = (ResultPoint)other;
            if (this.x == point.x && this.y == point.y) {
                return true;
            }
        }

        return false;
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
     * Returns (C−B)×(A−B) with B as the pivot, whose sign tells which side of the line from B to C
     * point A lies on; for A=(0,1), B=(0,0) and C=(1,0) it gives 1·1 − 0·0 = 1.
     */
    public static float cross(ResultPoint pointA, ResultPoint pointB, ResultPoint pointC) {
        float xA = pointB.x;
        float yA = pointB.y;
        return ((pointC.x - xA) * (pointA.y - yA) - (pointC.y - yA) * (pointA.x - xA));
    }

    public static float distance(ResultPoint pointA, ResultPoint pointB) {
        return MathUtils.distance(pointA.x, pointA.y, pointB.x, pointB.y);
    }

    /**
     * Needs at least three elements and touches only the first three. For (0,0), (10,0), (0,10),
     * side BC is longest, so topLeft=(0,0), bottomLeft=(10,0) and topRight=(0,10). The cross
     * product is 0·0 − 10·10 = −100, so the two outer points swap and the array becomes (0,10),
     * (0,0), (10,0).
     */
    public static void orderTriangle(ResultPoint[] patterns) {

        float distAB = distance(patterns[0], patterns[1]);
        float distBC = distance(patterns[1], patterns[2]);
        float distCA = distance(patterns[0], patterns[2]);

        ResultPoint topLeft;
        ResultPoint topRight;
        ResultPoint bottomLeft;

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
        float cross = ResultPoint.cross(bottomLeft, topLeft, topRight);
        if (cross < 0.0f) {
            ResultPoint temp = topRight;
            topRight = bottomLeft;
            bottomLeft = temp;
        }

        // 重新分配顺序
        patterns[0] = bottomLeft;
        patterns[1] = topLeft;
        patterns[2] = topRight;
    }
}
