package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.garvotix.exchange.kline.ui.widget.DepthMapView;

/**
 * Binding for a RelativeLayout root that hosts a single DepthMapView. Both references are fixed at
 * construction.
 */
public final class FragmentDepthBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final DepthMapView depthMapView;

    public FragmentDepthBinding(@NonNull RelativeLayout rootView, @NonNull DepthMapView depthMapView) {
        this.rootView = rootView;
        this.depthMapView = depthMapView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
