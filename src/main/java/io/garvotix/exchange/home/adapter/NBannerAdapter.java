/*
 * Supplies pages to a zhpan banner view, one per HomeBannerEntity. Each page is inflated from
 * item_home_banner, and bindData() has Glide load the entity's image URL into the page's
 * ImageView. It finds that view once per holder and reuses it from the holder's cache on later
 * binds.
 */
package io.garvotix.exchange.home.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import io.garvotix.exchange.home.entity.HomeBannerEntity;
import io.fubit.exchange.R;

public class NBannerAdapter extends BaseBannerAdapter<HomeBannerEntity> {

    @Override
    public final void bindData(BaseViewHolder holder, HomeBannerEntity data) {
        RequestBuilder requestBuilder = Glide.with(holder.itemView.getContext()).load(data.getImgUrl());
        // the holder caches its child views by id
        SparseArray views = holder.childViews;
        View view = (View) views.get(R.id.iv_roll_img);
        // A cache miss means this holder has not bound yet, so the view is looked up once and
        // stored for every later bind.
        if (view == null) {
            view = holder.itemView.findViewById(R.id.iv_roll_img);
            views.put(R.id.iv_roll_img, view);
        }
        requestBuilder.into((ImageView) view);
    }

    @Override
    public final void onDataReplaced() {
    }

    /** Each page is item_home_banner: the picture iv_roll_img that bindData() loads. */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_banner;
    }

}
