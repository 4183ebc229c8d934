package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview, not served): the holder of one
 * banner page. {@link #childViews} is where an adapter keeps the page's child views by id, so each is
 * looked up once per holder.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> childViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
