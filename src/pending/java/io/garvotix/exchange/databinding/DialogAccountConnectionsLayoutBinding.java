package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogAccountConnectionsLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton mbtAppleConnect;
    @NonNull public final MaterialButton mbtAppleDisconnect;
    @NonNull public final MaterialButton mbtGoogleConnect;
    @NonNull public final MaterialButton mbtGoogleDisconnect;

    public DialogAccountConnectionsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton mbtAppleConnect, @NonNull MaterialButton mbtAppleDisconnect,
            @NonNull MaterialButton mbtGoogleConnect, @NonNull MaterialButton mbtGoogleDisconnect) {
        this.rootView = rootView;
        this.mbtAppleConnect = mbtAppleConnect;
        this.mbtAppleDisconnect = mbtAppleDisconnect;
        this.mbtGoogleConnect = mbtGoogleConnect;
        this.mbtGoogleDisconnect = mbtGoogleDisconnect;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogAccountConnectionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAccountConnectionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_account_connections_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAccountConnectionsLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mbt_apple_connect;
            MaterialButton mbtAppleConnect = ViewBindings.findChildViewById(rootView, id);
            if (mbtAppleConnect == null) {
                break missingId;
            }
            id = R.id.mbt_apple_disconnect;
            MaterialButton mbtAppleDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (mbtAppleDisconnect == null) {
                break missingId;
            }
            id = R.id.mbt_google_connect;
            MaterialButton mbtGoogleConnect = ViewBindings.findChildViewById(rootView, id);
            if (mbtGoogleConnect == null) {
                break missingId;
            }
            id = R.id.mbt_google_disconnect;
            MaterialButton mbtGoogleDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (mbtGoogleDisconnect == null) {
                break missingId;
            }
            return new DialogAccountConnectionsLayoutBinding((LinearLayout) rootView, mbtAppleConnect,
                    mbtAppleDisconnect, mbtGoogleConnect, mbtGoogleDisconnect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
