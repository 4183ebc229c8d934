package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.indicator.DrawableIndicator;
import com.zhpan.bannerview.provider.ScrollDurationManger;
import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;

import java.util.List;

import app.banner.LayoutIds;
import app.banner.ViewIds;

/**
 * Stand-in for BannerViewPager (com.zhpan.bannerview, not served): a banner carousel around a ViewPager2
 * (layout bvp_layout: the pager vp_main and the indicator slot bvp_layout_indicator). It shows the pages of
 * the adapter {@link #adapter}, loops over them ({@link BannerOptions#canLoop}), turns them every
 * {@link BannerOptions#interval} ms in {@link BannerOptions#scrollDuration} ms while auto-play is on
 * ({@link BannerOptions#autoPlay}), stops turning while touched, paused or (option
 * {@link BannerOptions#stopLoopWhenDetached}) off the window, and keeps the indicator {@link #indicator} on
 * the real position. Set the options through {@link #bannerManager}, then call {@link #create()}; new data
 * comes through {@link #refreshData(BannerViewPager, List)}. It follows a lifecycle it is added to.
 */
public class BannerViewPager extends RelativeLayout implements LifecycleEventObserver {

    /** Pages the adapter reports while looping; the pager starts in the middle. */
    public static final int LOOP_COUNT = 1000;

    /** Told of a click on a page, with its real position. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    /** The pager's settings. */
    public static class BannerOptions {
        /** Page styles for {@link #pageStyle}. */
        public static final int PAGE_STYLE_NORMAL = 0;
        public static final int PAGE_STYLE_MULTI_PAGE = 1;
        public static final int PAGE_STYLE_MULTI_PAGE_SCALE = 2;
        public static final int PAGE_STYLE_MULTI_PAGE_OVERLAP = 3;

        /** Auto-play interval, ms. */
        public int interval = 3000;
        /** Loop: the last page is followed by the first. */
        public boolean canLoop = true;
        /** Auto-play. */
        public boolean autoPlay = true;
        /** Margin between pages, px. */
        public int pageMargin;
        /** Width of the next page shown at the right, px (multi-page styles). */
        public int rightRevealWidth;
        /** Width of the previous page shown at the left, px (multi-page styles). */
        public int leftRevealWidth;
        /** Page style, one of the PAGE_STYLE_ values. */
        public int pageStyle = PAGE_STYLE_NORMAL;
        /** Scale of the side pages in the scale and overlap styles. */
        public float pageScale = 0.85f;
        /** Duration of one page turn, ms. */
        public int scrollDuration = 500;
        /** Stop auto-play while the view is off the window. */
        public boolean stopLoopWhenDetached = true;
        /** Indicator settings. */
        public final IndicatorOptions indicatorOptions = new IndicatorOptions();
    }

    /**
     * Settings of an indicator the pager builds itself; a custom indicator ({@link BannerViewPager#indicator})
     * draws its own.
     */
    public static class IndicatorOptions {
        /** Indicator style (0: circle). */
        public int indicatorStyle;
        /** Slide mode (0: jumps to the new page). */
        public int slideMode;
    }

    /** Holds the options. */
    public static class BannerManager {
        public final BannerOptions options = new BannerOptions();

        public BannerOptions getOptions() {
            return options;
        }
    }

    /** Real position of the current page. */
    public int currentPosition;
    /** The indicator {@link #indicator} is placed by the caller (true) rather than inside this view. */
    public boolean indicatorPlacedByCaller;
    /** Told of clicks on pages. */
    public OnPageClickListener onPageClickListener;
    /** The indicator, told of page changes with real positions. */
    public DrawableIndicator indicator;
    public final BannerManager bannerManager = new BannerManager();
    /** The pages. */
    public BaseBannerAdapter adapter;

    private final ViewPager2 viewPager;
    private final ViewGroup indicatorSlot;
    private final ScrollDurationManger durationManager = new ScrollDurationManger(0);
    private final CompositePageTransformer transformer = new CompositePageTransformer();
    private ViewPager2.PageTransformer marginTransformer;
    private ViewPager2.PageTransformer styleTransformer;
    private boolean looping;
    private boolean pausedByTouch;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            looping = false;
            if (adapter == null || adapter.getRealCount() <= 1) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getItemCount()) {
                viewPager.setCurrentItem(0, true);
            } else {
                durationManager.smoothScrollTo(viewPager, next);
            }
            startLoop();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.bvp_layout, this, true);
        viewPager = findViewById(ViewIds.vp_main);
        indicatorSlot = findViewById(ViewIds.bvp_layout_indicator);
        viewPager.setPageTransformer(transformer);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int count = adapter == null ? 0 : adapter.getRealCount();
                if (count > 0 && indicator != null) {
                    indicator.onPageScrolled(adapter.realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int count = adapter == null ? 0 : adapter.getRealCount();
                if (count == 0) {
                    return;
                }
                currentPosition = adapter.realPosition(position);
                // At either end of the looped range, jump back to the middle.
                if (bannerManager.getOptions().canLoop && count > 1 && (position == 0 || position == LOOP_COUNT - 1)) {
                    jumpToRealPosition(currentPosition);
                }
                if (indicator != null) {
                    indicator.onPageSelected(currentPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Replaces the pager's data and shows it from the current real position. */
    public static void refreshData(BannerViewPager pager, List<?> data) {
        if (pager.adapter == null) {
            return;
        }
        pager.adapter.setData(data);
        pager.showPages();
    }

    /** Applies the options and shows the adapter's pages; call once the options and {@link #adapter} are set. */
    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("BannerViewPager: set the adapter before create()");
        }
        BannerOptions options = bannerManager.getOptions();
        durationManager.duration = options.scrollDuration;
        adapter.onPageClickListener = onPageClickListener != null ? onPageClickListener : adapter.onPageClickListener;

        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        if (options.pageStyle == BannerOptions.PAGE_STYLE_NORMAL) {
            recyclerView.setPadding(0, 0, 0, 0);
        } else {
            recyclerView.setPadding(options.leftRevealWidth + options.pageMargin, 0,
                    options.rightRevealWidth + options.pageMargin, 0);
            recyclerView.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
        }
        if (marginTransformer != null) {
            transformer.removeTransformer(marginTransformer);
        }
        marginTransformer = new MarginPageTransformer(Math.max(0, options.pageMargin));
        transformer.addTransformer(marginTransformer);
        if (styleTransformer != null) {
            transformer.removeTransformer(styleTransformer);
            styleTransformer = null;
        }
        if (options.pageStyle == BannerOptions.PAGE_STYLE_MULTI_PAGE_SCALE) {
            styleTransformer = new ScaleInTransformer(options.pageScale);
        } else if (options.pageStyle == BannerOptions.PAGE_STYLE_MULTI_PAGE_OVERLAP) {
            styleTransformer = new OverlapPageTransformer(options.pageScale);
        }
        if (styleTransformer != null) {
            transformer.addTransformer(styleTransformer);
        }

        if (indicator != null && !indicatorPlacedByCaller && indicator.getParent() == null) {
            indicatorSlot.addView(indicator);
        }
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        showPages();
    }

    /** Moves, without animation, to the page of the given real position in the middle of the loop. */
    public void jumpToRealPosition(int realPosition) {
        viewPager.setCurrentItem(loopStart() + realPosition, false);
    }

    private int loopStart() {
        int count = adapter == null ? 0 : adapter.getRealCount();
        return count == 0 ? 0 : LOOP_COUNT / 2 - (LOOP_COUNT / 2) % count;
    }

    private void showPages() {
        stopLoop();
        int count = adapter.getRealCount();
        boolean loop = bannerManager.getOptions().canLoop && count > 1;
        adapter.setLoop(loop);
        currentPosition = count == 0 ? 0 : Math.min(Math.max(currentPosition, 0), count - 1);
        if (indicator != null) {
            indicator.setPageSize(count);
            indicator.onPageSelected(currentPosition);
        }
        if (count > 0) {
            viewPager.setCurrentItem(loop ? loopStart() + currentPosition : currentPosition, false);
        }
        startLoop();
    }

    /** Starts auto-play if it is on and there is more than one page. */
    public void startLoop() {
        BannerOptions options = bannerManager.getOptions();
        if (!looping && options.autoPlay && adapter != null && adapter.getRealCount() > 1) {
            looping = true;
            postDelayed(turnPage, options.interval);
        }
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pausedByTouch = looping;
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pausedByTouch) {
                    pausedByTouch = false;
                    startLoop();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bannerManager.getOptions().stopLoopWhenDetached) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (bannerManager.getOptions().stopLoopWhenDetached) {
            stopLoop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stopLoop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
            source.getLifecycle().removeObserver(this);
        }
    }
}
