/*
 * An indicator style that overrides the base look: white color, a 90 angle, a 2 dp stroke, and a 6
 * dp rounded background whose fill depends on the dark flag. reset and recycle do nothing.
 */
package indicator;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public final class DarkIndicatorStyle extends IndicatorStyle {

    public final boolean dark;

    public DarkIndicatorStyle(boolean dark) {
        this.dark = dark;
    }

    @Override
    public int getColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getAngle() {
        return 90;
    }

    @Override
    public float getStrokeWidth(Application application) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, application.getResources().getDisplayMetrics());
    }

    @Override
    public GradientDrawable createBackground(Application application) {
        GradientDrawable drawable = new GradientDrawable();
        // The high byte is alpha, so dark mode gets an opaque fill and the other mode gets a
        // partly transparent black.
        drawable.setColor(dark ? 0xFF252E3D : 0xA0000000);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f,
                application.getResources().getDisplayMetrics()));
        return drawable;
    }

    @Override
    public void recycle() {
    }

    @Override
    public void reset() {
    }
}
