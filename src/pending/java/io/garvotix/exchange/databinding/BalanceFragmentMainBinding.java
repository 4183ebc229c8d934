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
public final class BalanceFragmentMainBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    public BalanceFragmentMainBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static BalanceFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.balance_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalanceFragmentMainBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BalanceFragmentMainBinding((LinearLayout) rootView);
    }
}
