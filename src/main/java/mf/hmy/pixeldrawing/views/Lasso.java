/*
 * Tests whether a point lies strictly inside a quadrilateral whose corners a, b, c, d are taken
 * from list indices 2, 0, 1, 3. The list must hold at least four points.
 */
package mf.hmy.pixeldrawing.views;

import android.graphics.PointF;

import java.util.List;

public class Lasso {
    private PointF a;
    private PointF b;
    private PointF c;
    private PointF d;

    public Lasso(List<PointF> lassoPoints) {
        a = lassoPoints.get(2);
        b = lassoPoints.get(0);
        c = lassoPoints.get(1);
        d = lassoPoints.get(3);
    }

    /**
     * 使用POINT是否在abcd内
     *
     * @param x point_x
     * @param y point_y
     * @return true 表示在方框内
     */
    public boolean contains(float x, float y) {
        float ax = a.x;
        float ay = a.y;
        float bx = b.x;
        float by = b.y;
        float cx = c.x;
        float cy = c.y;
        float dx = d.x;
        float dy = d.y;
        // Each value is a cross product that tells which side of one edge the point lies on. The
        // point is inside a convex quad only when all four values share a sign, in either winding;
        // a point on an edge gives zero and counts as outside.
        float a_b = (y - ay) * (bx - ax) - (by - ay) * (x - ax);
        float b_c = (y - by) * (cx - bx) - (x - bx) * (cy - by);
        float c_d = (y - cy) * (dx - cx) - (x - cx) * (dy - cy);
        float d_a = (y - dy) * (ax - dx) - (ay - dy) * (x - dx);
        return (a_b > 0 && b_c > 0 && c_d > 0 && d_a > 0) || (a_b < 0 && b_c < 0 && c_d < 0 && d_a < 0);
    }
}
