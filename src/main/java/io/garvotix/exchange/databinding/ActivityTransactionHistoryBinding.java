/*
 * Binds the transaction history layout, giving access to a title TextView, a tag TextView, a
 * FrameLayout container and a Button under a LinearLayout root. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the four children and builds the binding only if
 * all are found; otherwise it throws NullPointerException naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTransactionHistoryBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView borrowTag;
    @NonNull public final FrameLayout container;
    @NonNull public final Button actionButton;

    public ActivityTransactionHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView borrowTag, @NonNull FrameLayout container, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.borrowTag = borrowTag;
        this.container = container;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to the inflater; the root is added with addView afterwards,
        // so a true flag with a null parent throws at that call.
        View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup jumps past the return and leaves id set to the missing view. The checks
        // run tv_title, borrow_tag, container, action_button, so the first absent view in that
        // order is the one reported.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.borrow_tag;
            TextView borrowTag = ViewBindings.findChildViewById(rootView, id);
            if (borrowTag == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The cast assumes the layout's top element is a LinearLayout.
            return new ActivityTransactionHistoryBinding((LinearLayout) rootView, tvTitle, borrowTag, container, actionButton);
        }
        // getResourceName gives the package-qualified name of id for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
