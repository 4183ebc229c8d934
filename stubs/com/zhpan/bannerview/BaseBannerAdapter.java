package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview, not served): the pages of a
 * {@link BannerViewPager}. It holds the data list; while the pager loops it reports
 * {@link BannerViewPager#LOOP_COUNT} pages and page n shows item n modulo the real count. A click on a
 * page tells {@link #onPageClickListener} the real position.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Told of a click on a page, with the real (not looped) position. */
    public BannerViewPager.OnPageClickListener onPageClickListener;

    private final List<T> data = new ArrayList<>();
    private boolean loop;

    /** Shows one item on its page. */
    public abstract void bindData(BaseViewHolder holder, T data);

    /** Called after the data list has been replaced, before the pages are redrawn. */
    public void onDataReplaced() {
    }

    /** The number of real items. */
    public final int getRealCount() {
        return data.size();
    }

    /**
     * The page layout; 0 (the default) makes each page a full-size, centre-cropped ImageView.
     */
    protected int getLayoutId(int viewType) {
        return 0;
    }

    public final List<T> getData() {
        return data;
    }

    final void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        onDataReplaced();
        notifyDataSetChanged();
    }

    final void setLoop(boolean loop) {
        if (this.loop != loop) {
            this.loop = loop;
            notifyDataSetChanged();
        }
    }

    final int realPosition(int position) {
        int count = data.size();
        return count == 0 ? 0 : ((position % count) + count) % count;
    }

    @Override
    public final int getItemCount() {
        int count = data.size();
        return loop && count > 1 ? BannerViewPager.LOOP_COUNT : count;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        View view;
        if (layoutId != 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        } else {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = image;
        }
        // ViewPager2 requires its pages to fill it.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (data.isEmpty()) {
            return;
        }
        final int real = realPosition(position);
        bindData(holder, data.get(real));
        holder.itemView.setOnClickListener(v -> {
            if (onPageClickListener != null) {
                onPageClickListener.onPageClick(v, real);
            }
        });
    }
}
