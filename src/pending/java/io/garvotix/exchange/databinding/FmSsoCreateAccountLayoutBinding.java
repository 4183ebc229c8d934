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
public final class FmSsoCreateAccountLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    public FmSsoCreateAccountLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmSsoCreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmSsoCreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fm_sso_create_account_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmSsoCreateAccountLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FmSsoCreateAccountLayoutBinding((LinearLayout) rootView);
    }
}
