package indicator;

/**
 * Stand-in for the indicator size of BannerViewPager's DrawableIndicator (com.zhpan.bannerview, not
 * served), under the name the app uses: the width and height, in pixels, of the normal and of the
 * checked indicator image.
 */
public final class IndicatorManager {
    public final int normalWidth;
    public final int normalHeight;
    public final int checkedWidth;
    public final int checkedHeight;

    public IndicatorManager(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
    }
}
