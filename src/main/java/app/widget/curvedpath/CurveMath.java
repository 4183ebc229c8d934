/*
 * Geometry helpers for rounding a polyline corner. angleDegrees gives the direction of a segment,
 * and offsetPoint steps back from a corner along the incoming segment. cubicCorner draws a line to
 * that point, then a cubic curve through the corner to a point handleLength along the outgoing
 * segment.
 */
package app.widget.curvedpath;

import android.graphics.Path;

public final class CurveMath {
    /**
     * Returns the angle of p1 to p2 from the positive x axis in degrees, in [0, 360), except that
     * a vertical segment gives 90 or -90 and coincident points give -90. For example, (0,0) to
     * (3,-3) gives atan(1) = 45°, and then 360 - 45 = 315.
     */
    public static double angleDegrees(float p1_x, float p1_y, float p2_x, float p2_y) {
        float x = p2_x - p1_x;
        float y = p2_y - p1_y;
        double angle;
        if(Float.compare(x, 0f) != 0) {
            angle = Math.atan(Math.abs(y / x));
            if(Float.compare(x, 0f) == 1) {
                if(Float.compare(y, 0f) != 1 && Float.compare(y, 0f) != 0) {
                    angle = (Math.PI * 2) - angle;
                }
            }
            else {
                if(Float.compare(y, 0f) == 1 || Float.compare(y, 0f) == 0) {
                    angle = Math.PI - angle;
                }
                else {
                    angle += Math.PI;
                }
            }
        }
        else if(Float.compare(y, 0f) == 1) {
            angle = Math.PI / 2;
        }
        else {
            angle = -(Math.PI / 2);
        }

        return Math.toDegrees(angle);
    }

    public static float[] offsetPoint(float radius, float p1_x, float p1_y, float p2_x, float p2_y) {
        double angle = CurveMath.angleDegrees(p1_x, p1_y, p2_x, p2_y);
        // The point radius units before p2 on the line from p1. For (0,0) to (10,0) with radius 2
        // it is (8,0).
        return new float[]{(float)(p2_x - (radius * Math.cos(Math.toRadians(angle)))), (float)(p2_y - (radius * Math.sin(Math.toRadians(angle))))};
    }

    public static void cubicCorner(Path path, float radius, float handleLength, float prev_x, float prev_y, float x, float y, float next_x, float next_y) {
        float[] offsetPoint = CurveMath.offsetPoint(radius, prev_x, prev_y, x, y);
        path.lineTo(offsetPoint[0], offsetPoint[1]);
        double angle = CurveMath.angleDegrees(x, y, next_x, next_y);
        path.cubicTo(offsetPoint[0], offsetPoint[1], x, y, ((float)(x + (handleLength * Math.cos(Math.toRadians(angle))))), ((float)(y + (handleLength * Math.sin(Math.toRadians(angle))))));
    }
}
