/*
 * Owns a banner's config and a CompositePageTransformer that holds one scale-style transformer at
 * a time. updateTransformer removes the transformer it added last, then adds an overlap or
 * scale-in transformer built with the given scale. Any other transformers in the composite stay in
 * place.
 */
package banner;

import app.callback.MultiTypeCallback;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;

public final class BannerTransformer {


    public BannerConfig config = new BannerConfig();
    public final MultiTypeCallback wrapper = new MultiTypeCallback(config, 13);
    public final CompositePageTransformer compositeTransformer = new CompositePageTransformer();
    public ViewPager2.PageTransformer currentTransformer;
    public MarginPageTransformer marginTransformer;

    public BannerTransformer() {
    }

    public final BannerConfig getConfig() {
        if (config == null)
            config = new BannerConfig();
        return config;
    }

    public final void updateTransformer(boolean overlap, float scale) {
        // Without this removal, each call would stack another scale transform onto every page.
        if (currentTransformer != null)
            compositeTransformer.removeTransformer(currentTransformer);

        if (overlap) {
            config.getClass();

            currentTransformer = new OverlapPageTransformer(scale);
        } else
            currentTransformer = new ScaleInTransformer(scale);

        compositeTransformer.addTransformer(currentTransformer);
    }
}
