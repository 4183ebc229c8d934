/*
 * A vertex for CurvedPath with a corner radius and a curve handle length. Only the smooth flag can
 * change, and it starts as false.
 */
package app.widget.curvedpath;

public final class CurvePoint {
    public boolean smooth;
    public final float x;
    public final float y;
    public final float radius;
    public final float handleLength;

    public CurvePoint(float x, float y, float radius, float handleLength) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.handleLength = handleLength;
    }
}
