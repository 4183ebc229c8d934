/*
 * Collects CurvePoints in order and turns them into an Android Path. It draws straight lines
 * between vertices and rounds a vertex with CurveMath.cubicCorner when its radius and handle
 * length are both positive. If the last point repeats the first, the shape is closed with a
 * rounded corner at the start.
 */
package app.widget.curvedpath;

import android.graphics.Path;

import java.util.ArrayList;

public final class CurvedPath {
    /**
     * Optional target. When it is set, buildPath appends to this Path, without resetting it,
     * instead of creating a new one.
     */
    public Path path;
    public final ArrayList<CurvePoint> points = new ArrayList<>();

    public CurvedPath() {
    }

    public static boolean hasRadius(CurvePoint point) {
        return point.handleLength > 0f && point.radius > 0f;
    }

    public final Path buildPath() {
        Path out;
        if (path == null) {
            out = new Path();
        } else {
            out = path;
        }

        int i;
        for (i = 0; i < this.points.size(); ++i) {
            CurvePoint curve = this.points.get(i);
            float x = curve.x;
            float y = curve.y;
            if (i == 0) {
                // A smooth first point starts the contour. If it has a radius, the contour starts
                // radius units toward the second point, so a second point must exist.
                if (curve.smooth) {
                    if (hasRadius(curve)) {
                        CurvePoint curvePoint = this.points.get(i + 1);
                        float point_x = curvePoint.x;
                        float point_y = curvePoint.y;
                        float[] point_xy = CurveMath.offsetPoint(curve.radius, point_x, point_y, x, y);
                        out.moveTo(point_xy[0], point_xy[1]);
                    } else {
                        out.moveTo(x, y);
                    }

                    continue;
                }

                // A non-smooth first point is reached with lineTo. On a Path with no prior moveTo,
                // that line starts at (0,0).
                out.lineTo(x, y);
                continue;
            }

            if (i == this.points.size() - 1) {
                CurvePoint last = this.points.get(0);

                // Exact float equality decides whether the shape is closed. The rounded closing
                // corner uses the first point's radius, the point before the last one, and the
                // point after the first one.
                if (x == last.x && y == last.y && hasRadius(last)) {
                    CurvePoint curvePoint_1 = this.points.get(i - 1);
                    CurvePoint curvePoint_2 = this.points.get(1);

                    CurveMath.cubicCorner(out, last.radius, last.handleLength, curvePoint_1.x, curvePoint_1.y, last.x, last.y, curvePoint_2.x, curvePoint_2.y);
                } else {
                    out.lineTo(x, y);
                }
            } else if (hasRadius(curve)) {
                CurvePoint curvePoint = this.points.get(i - 1);
                CurvePoint curvePoint_2 = this.points.get(i + 1);
                CurveMath.cubicCorner(out, curve.radius, curve.handleLength, curvePoint.x, curvePoint.y, curve.x, curve.y, curvePoint_2.x, curvePoint_2.y);
            } else {
                out.lineTo(x, y);
            }
        }

        return out;
    }

    public final void addPoint(float x, float y, float radius, float handleLength) {
        this.points.add(new CurvePoint(x, y, radius, handleLength));
    }
}
