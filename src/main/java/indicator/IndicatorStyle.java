/*
 * The base indicator look that subclasses such as DarkIndicatorStyle override: color, angle 0, a 3
 * dp stroke and a rounded translucent background. reset and recycle are empty hooks.
 */
package indicator;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public class IndicatorStyle {


    public int getAngle() {
        return 0;
    }

    public int getColor() {
        return 0xEEFFFFFF;
    }


    public float getStrokeWidth(Application application) {
        // applyDimension scales dp by screen density, so 3 dp at density 2.0 is 6 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, application.getResources().getDisplayMetrics());
    }


    public GradientDrawable createBackground(Application application) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0x88000000);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f,
                application.getResources().getDisplayMetrics()));
        return drawable;
    }


    public void reset() {

    }


    public void recycle() {
    }
}
