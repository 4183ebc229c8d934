/*
 * Depth-chart tab. It builds its view binding by hand, requires the depth map view and the
 * buy/sell layout to exist, and passes the refreshed price and quantity scales to the DepthMapView
 * on each symbol change. After the base wiring it observes trade info and trade data with
 * DepthObserver instances tagged 0 and 1. onDestroyView nulls the binding.
 */
package io.garvotix.exchange.kline.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.observers.DepthObserver;

import io.garvotix.exchange.databinding.FragmentDepthBinding;
import io.garvotix.exchange.kline.ui.widget.DepthMapView;
import io.fubit.exchange.R;

public class DepthFragment extends BaseConfigFragment {
    public FragmentDepthBinding depthBinding;

    @Override // io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
    public final void updateSymbol(String symbol) {
        super.updateSymbol(symbol);
        // Runs after super, so the scales already belong to the new symbol. It needs depthBinding
        // to be set, which is true while the view-lifecycle observer can deliver.
        this.depthBinding.depthMapView.setScale(this.priceScale, this.qtyScale);
    }

    @Override // io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.klineViewModel.tradeInfoLiveData.observe(getViewLifecycleOwner(), new DepthObserver(this, 0));
        this.klineViewModel.tradeLiveData.observe(getViewLifecycleOwner(), new DepthObserver(this, 1));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override // io.garvotix.exchange.kline.ui.fragment.BaseConfigFragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_depth, container, false);
        // missingId tracks the view being checked, so the exception names the first one not found.
        int missingId = R.id.depth_view2;
        DepthMapView depthMapView = (DepthMapView) ViewBindings.findChildViewById(rootView, R.id.depth_view2);
        if (depthMapView != null) {
            missingId = R.id.layout_buy_sell;
            // The buy/sell layout is only checked for presence; the binding does not keep it.
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_buy_sell) != null) {
                // The layout root must be a RelativeLayout, or this cast throws
                // ClassCastException.
                RelativeLayout layout = (RelativeLayout) rootView;
                this.depthBinding = new FragmentDepthBinding(layout, depthMapView);
                return layout;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.depthBinding = null;
    }
}
