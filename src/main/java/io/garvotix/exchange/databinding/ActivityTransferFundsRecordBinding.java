/*
 * Binds the transfer funds record layout: a Toolbar and a FrameLayout container inside a
 * LinearLayout root. inflate inflates the layout and passes it to bind. bind requires both
 * children and otherwise throws NullPointerException naming the missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTransferFundsRecordBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final FrameLayout container;

    public ActivityTransferFundsRecordBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.container = container;
    }

    /**
     * Returns the LinearLayout passed to the constructor; no view lookup happens here.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityTransferFundsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferFundsRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand through addView below; when it is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_transfer_funds_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferFundsRecordBinding bind(@NonNull View rootView) {
        int id;
        // toolbar is checked before container, so if both are missing only toolbar is reported.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // The cast requires the layout's top element to be a LinearLayout.
            return new ActivityTransferFundsRecordBinding((LinearLayout) rootView, toolbar, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
