/*
 * Plain mutable settings for a banner pager: page sizing, looping, autoplay, scale, and indicator
 * placement and style. The instance initializer sets the indicator defaults, including a fresh
 * BorderStyle and a margin in pixels.
 */
package banner;

import android.content.res.Resources;

import app.theme.BorderStyle;

public final class BannerConfig {
    public final int unsetValue = -1;
    public int pageWidth;
    public int pageMargin;
    public boolean canLoop = false;
    public int currentItem = 0;
    public int duration;
    public float scaleRatio = 0.85F;
    public int offset = 0;
    public final boolean indicatorVisible;
    public int interval;
    public boolean scrollable;
    public int indicatorX;
    public int indicatorY;
    public final BorderStyle indicatorOptions;
    public boolean autoPlay;
    public int indicatorMargin;

    {
        indicatorVisible = true;
        scrollable = true;
        indicatorOptions = new BorderStyle();
        // Converts 20 dp to pixels and rounds: at density 3.0 this gives 60.5, which the int cast
        // truncates to 60.
        indicatorMargin = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        indicatorX = -1000;
        indicatorY = -1000;
    }



}
