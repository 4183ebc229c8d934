/*
 * Gives typed access to the views of the dialog_app_share layout, a LinearLayout root holding four
 * TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id and then either constructs the holder with all five references or throws, naming the
 * first id it could not find.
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

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogAppShareBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvShareText;
    @NonNull public final TextView tvCopy;
    @NonNull public final TextView tvShare;
    @NonNull public final TextView tvCancel;

    public DialogAppShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShareText, @NonNull TextView tvCopy, @NonNull TextView tvShare, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.tvShareText = tvShareText;
        this.tvCopy = tvCopy;
        this.tvShare = tvShare;
        this.tvCancel = tvCancel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params while attach stays false, and addView does the
        // attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_app_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppShareBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the missing view; if
        // tv_copy is absent, the message names it and tv_share and tv_cancel are never searched.
        missingId: {
            id = R.id.tv_share_text;
            TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
            if (tvShareText == null) {
                break missingId;
            }
            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }
            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogAppShareBinding((LinearLayout) rootView, tvShareText, tvCopy, tvShare, tvCancel);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
