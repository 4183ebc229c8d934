package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ViewTakeProfitStopLossBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    public ViewTakeProfitStopLossBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ViewTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_take_profit_stop_loss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTakeProfitStopLossBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewTakeProfitStopLossBinding((LinearLayout) rootView);
    }
}
