package app.banner2;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.zhpan.bannerview.provider.ScrollDurationManger;

public final class BannerSmoothScroller extends LinearSmoothScroller {

    public final ScrollDurationManger durationManager;

    public BannerSmoothScroller(ScrollDurationManger durationManager, Context context) {
        super(context);
        this.durationManager = durationManager;
    }

    @Override
    public final int calculateTimeForDeceleration(int dx) {
        // Ignores dx. Every deceleration takes the same time, read from durationManager's field duration.
        return durationManager.duration;
    }
}
