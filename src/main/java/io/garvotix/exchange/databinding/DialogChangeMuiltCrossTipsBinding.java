/*
 * Binds the dialog_change_muilt_cross_tips layout: a LinearLayout root holding mbt_cancle, mbt_ok
 * and tv_tips. inflate builds the tree and calls bind. bind finds the three children in that order
 * and either returns a binding that holds them all or throws for the first one missing.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogChangeMuiltCrossTipsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton mbtCancle;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final TextView tvTips;

    public DialogChangeMuiltCrossTipsBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton mbtCancle, @NonNull MaterialButton mbtOk, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.mbtCancle = mbtCancle;
        this.mbtOk = mbtOk;
        this.tvTips = tvTips;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogChangeMuiltCrossTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeMuiltCrossTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout root. Attachment, if requested,
        // happens next and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_change_muilt_cross_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeMuiltCrossTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup first records its id, which the error path below relies on to name the
            // view that failed.
            id = R.id.mbt_cancle;
            MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
            if (mbtCancle == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            // This line runs only after all three lookups succeed. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new DialogChangeMuiltCrossTipsBinding((LinearLayout) rootView, mbtCancle, mbtOk, tvTips);
        }
        // If both buttons are missing, the message names mbt_cancle, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
