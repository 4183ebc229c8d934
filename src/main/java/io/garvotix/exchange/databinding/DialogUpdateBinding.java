/*
 * Binds the dialog_update layout, holding a title, a content text, a MaterialButton and a TextView
 * named btnCancel. inflate builds the tree and passes the root to bind. bind finds the four
 * children in a fixed order and returns a filled instance only when each one is present; otherwise
 * it throws, naming the first id it failed to find.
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
public final class DialogUpdateBinding implements ViewBinding {
    /**
     * Returned by getRoot and cast to LinearLayout in bind.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvContent;
    @NonNull public final MaterialButton btnUpdate;
    /**
     * Held as a TextView, so a view of any TextView subclass under btn_cancel satisfies the
     * lookup.
     */
    @NonNull public final TextView btnCancel;

    public DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull MaterialButton btnUpdate, @NonNull TextView btnCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.btnUpdate = btnUpdate;
        this.btnCancel = btnCancel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the root stays unattached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from parent while attaching is deferred to addView below, which needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it identifies the missing view.
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.btn_update;
            MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            // Last lookup. A view under btn_cancel whose class is not a TextView would fail the
            // cast rather than return null.
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            // Every lookup succeeded. The cast throws if the root is not a LinearLayout.
            return new DialogUpdateBinding((LinearLayout) rootView, tvTitle, tvContent, btnUpdate, btnCancel);
        }
        // Example: with tv_title present and tv_content absent, the message names tv_content,
        // because id was set to it before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
