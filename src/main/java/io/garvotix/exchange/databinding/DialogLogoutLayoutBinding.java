/*
 * Exposes the logout dialog's close icon and its two actions, tvLogoutAllDevice as a TextView and
 * tvLogoutThisDevice as a MaterialButton. Callers inflate the layout or pass an existing root to
 * bind, which looks up the three children in order and builds the holder only if all of them are
 * present. Click handling is left entirely to whoever holds the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogLogoutLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final TextView tvLogoutAllDevice;
    /**
     * Declared as a MaterialButton despite its prefix, so the layout view with ID
     * tv_logout_this_device must be a MaterialButton or subclass, else the assignment in bind
     * throws ClassCastException.
     */
    @NonNull public final MaterialButton tvLogoutThisDevice;

    public DialogLogoutLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView tvLogoutAllDevice, @NonNull MaterialButton tvLogoutThisDevice) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvLogoutAllDevice = tvLogoutAllDevice;
        this.tvLogoutThisDevice = tvLogoutThisDevice;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogoutLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached even when a parent is given, so the parent only supplies layout
        // params and the add below does the attaching.
        View root = inflater.inflate(R.layout.dialog_logout_layout, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogoutLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup jumps past the constructor, leaving id at that child's ID; with
        // iv_close and tv_logout_all_device found but tv_logout_this_device absent, the message
        // names tv_logout_this_device.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_logout_all_device;
            TextView tvLogoutAllDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvLogoutAllDevice == null) {
                break missingId;
            }
            id = R.id.tv_logout_this_device;
            MaterialButton tvLogoutThisDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvLogoutThisDevice == null) {
                break missingId;
            }
            return new DialogLogoutLayoutBinding((LinearLayout) rootView, ivClose, tvLogoutAllDevice,
                    tvLogoutThisDevice);
        }
        // Translates the stored ID into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
