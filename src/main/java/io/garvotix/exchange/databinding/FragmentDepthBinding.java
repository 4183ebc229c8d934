/*
 * Holds the RelativeLayout root of fragment_depth and the DepthMapView inside it as typed final
 * fields. Both inflate overloads inflate without attaching, optionally add the root to parent, and
 * then call bind. bind resolves the single required child, stored under the id depth_view2. It
 * throws a NullPointerException naming that id if the view is missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.kline.ui.widget.DepthMapView;

import io.fubit.exchange.R;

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

    @NonNull
    public static FragmentDepthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false means root is the inflated RelativeLayout, not parent. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_depth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepthBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The depthMapView field is looked up under depth_view2, so renaming that id in the
            // layout breaks this lookup.
            id = R.id.depth_view2;
            DepthMapView depthMapView = ViewBindings.findChildViewById(rootView, id);
            if (depthMapView == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException after the
            // child was found.
            return new FragmentDepthBinding((RelativeLayout) rootView, depthMapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
