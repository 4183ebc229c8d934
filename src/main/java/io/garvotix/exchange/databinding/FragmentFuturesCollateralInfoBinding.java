/*
 * Inflates the fragment_futures_collateral_info layout and keeps typed references to its three
 * title TextViews, the SmartRefreshLayout, the RecyclerView and the EmptyLayout. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. bind either builds the
 * binding with the root cast to LinearLayout or throws, naming the first id it could not find. The
 * references are final and set once by the constructor, so a binding stays tied to the view tree
 * it was built from and must be made again whenever the layout is inflated again.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.fubit.exchange.R;
import io.garvotix.exchange.widget.EmptyLayout;

/** View Binding Generated */
public final class FragmentFuturesCollateralInfoBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvAssetTitle;
    @NonNull public final TextView tvDiscountFactorTitle;
    @NonNull public final TextView tvConversionFactorTitle;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final EmptyLayout emptyLayout;

    /**
     * Stores the references as given, without checking them; bind is the path that confirms each
     * one was found before calling this.
     */
    public FragmentFuturesCollateralInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAssetTitle, @NonNull TextView tvDiscountFactorTitle, @NonNull TextView tvConversionFactorTitle, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull EmptyLayout emptyLayout) {
        this.rootView = rootView;
        this.tvAssetTitle = tvAssetTitle;
        this.tvDiscountFactorTitle = tvDiscountFactorTitle;
        this.tvConversionFactorTitle = tvConversionFactorTitle;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFuturesCollateralInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuturesCollateralInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the root take its layout params from parent
        // without being added to it. The next step adds it only when asked, so a true flag with a
        // null parent fails in addView.
        View root = inflater.inflate(R.layout.fragment_futures_collateral_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFuturesCollateralInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its id into id, so a break leaves id holding the first missing
        // view. For example, if tv_asset_title is found but tv_discount_factor_title is not, the
        // exception names tv_discount_factor_title even when later views are also absent.
        missingId: {
            id = R.id.tv_asset_title;
            TextView tvAssetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetTitle == null) {
                break missingId;
            }
            id = R.id.tv_discount_factor_title;
            TextView tvDiscountFactorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountFactorTitle == null) {
                break missingId;
            }
            id = R.id.tv_conversion_factor_title;
            TextView tvConversionFactorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConversionFactorTitle == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            return new FragmentFuturesCollateralInfoBinding((LinearLayout) rootView, tvAssetTitle, tvDiscountFactorTitle, tvConversionFactorTitle, refreshLayout, recyclerView, emptyLayout);
        }
        // getResourceName returns the full package:type/entry form, which turns the int id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
