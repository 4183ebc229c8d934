/*
 * Binds the dialog_choose_trading_menu layout: a LinearLayout root with a close ImageView and two
 * CheckedTextViews, tv_cash and tv_futures. inflate creates the tree and calls bind. bind searches
 * for the three ids in order and either returns a binding that holds them or throws naming the
 * first one absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogChooseTradingMenuBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final CheckedTextView tvCash;
    @NonNull public final CheckedTextView tvFutures;

    /**
     * Keeps the views as passed, without checks. Only bind verifies that each one exists.
     */
    public DialogChooseTradingMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull CheckedTextView tvCash, @NonNull CheckedTextView tvFutures) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCash = tvCash;
        this.tvFutures = tvFutures;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogChooseTradingMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseTradingMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach, so the layout root, not the parent, is what bind gets.
        // Attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_choose_trading_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseTradingMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_cash;
            // tv_cash must be a CheckedTextView. A view of another type under this id throws
            // ClassCastException on assignment.
            CheckedTextView tvCash = ViewBindings.findChildViewById(rootView, id);
            if (tvCash == null) {
                break missingId;
            }
            id = R.id.tv_futures;
            CheckedTextView tvFutures = ViewBindings.findChildViewById(rootView, id);
            if (tvFutures == null) {
                break missingId;
            }
            // This line runs only after all three views were found. The root must be a
            // LinearLayout.
            return new DialogChooseTradingMenuBinding((LinearLayout) rootView, ivClose, tvCash, tvFutures);
        }
        // Converts the id of the failed lookup into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
