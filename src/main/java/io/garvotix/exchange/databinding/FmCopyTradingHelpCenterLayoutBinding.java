/*
 * Wraps the copy-trading help-center layout with direct references to its LinearLayout root, two
 * image views and one text view. inflate builds the tree and passes it to bind, which checks the
 * three child ids in order and throws a NullPointerException naming the first one it cannot find.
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

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmCopyTradingHelpCenterLayoutBinding implements ViewBinding {
    /**
     * The root given to bind. The cast in bind requires it to be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivCenter;
    @NonNull public final ImageView ivTop;
    @NonNull public final TextView tvText;

    public FmCopyTradingHelpCenterLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCenter,
            @NonNull ImageView ivTop, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivCenter = ivCenter;
        this.ivTop = ivTop;
        this.tvText = tvText;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmCopyTradingHelpCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmCopyTradingHelpCenterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens in the next step, and
        // only when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fm_copy_trading_help_center_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmCopyTradingHelpCenterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup. For example, if iv_center exists but iv_top does not,
        // the break leaves id at R.id.iv_top, and tv_text is never searched.
        missingId: {
            id = R.id.iv_center;
            ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivCenter == null) {
                break missingId;
            }
            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }
            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            return new FmCopyTradingHelpCenterLayoutBinding((LinearLayout) rootView, ivCenter, ivTop, tvText);
        }
        // Converts the recorded id to its resource name so the exception names the missing view
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
