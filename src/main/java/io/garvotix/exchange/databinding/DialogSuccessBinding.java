/*
 * Binds the dialog_success layout, holding its OK button, icon and content text next to the
 * LinearLayout root. inflate creates the tree and passes it to bind. bind looks up the three
 * children in turn and builds the instance only when all of them exist; otherwise it throws naming
 * the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogSuccessBinding implements ViewBinding {
    /**
     * Root view handed out by getRoot. bind requires it to be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Button btnOk;
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView tvContent;

    public DialogSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk, @NonNull ImageView ivIcon,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and gets no parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the next step, so a true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.dialog_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSuccessBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id that could not be found.
        int id;
        missingId: {
            id = R.id.btn_ok;
            // btn_ok is checked first. If several views are missing, the error therefore names
            // btn_ok before iv_icon or tv_content.
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            // Runs only once all three lookups are non-null. The cast fails if the root is not a
            // LinearLayout.
            return new DialogSuccessBinding((LinearLayout) rootView, btnOk, ivIcon, tvContent);
        }
        // For example, a layout without tv_content leaves id at R.id.tv_content, and the message
        // shows its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
