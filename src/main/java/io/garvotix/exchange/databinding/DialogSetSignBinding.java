/*
 * Binds the dialog_set_sign layout: a close icon, two EditTexts and a confirm button, each held as
 * a typed field. inflate creates the tree and delegates to bind. bind finds the four children
 * under the root in a fixed order and throws on the first one it cannot find. After construction
 * nothing in the object changes.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogSetSignBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view bind received, narrowed to LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final EditText edSign;
    @NonNull public final EditText edEnSign;
    @NonNull public final MaterialButton btnConfirm;

    public DialogSetSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull EditText edSign, @NonNull EditText edEnSign, @NonNull MaterialButton btnConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.edSign = edSign;
        this.edEnSign = edEnSign;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSetSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the caller must
        // add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSetSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only for layout params, because attaching is always false here.
        // When attachToParent is true, parent.addView runs next and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_set_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetSignBinding bind(@NonNull View rootView) {
        // The lookups run iv_close, ed_sign, ed_en_sign, btn_confirm. That order decides which id
        // is reported when several views are missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ed_sign;
            EditText edSign = ViewBindings.findChildViewById(rootView, id);
            if (edSign == null) {
                break missingId;
            }
            id = R.id.ed_en_sign;
            EditText edEnSign = ViewBindings.findChildViewById(rootView, id);
            if (edEnSign == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Every required child was found. A root view other than a LinearLayout fails here
            // with ClassCastException.
            return new DialogSetSignBinding((LinearLayout) rootView, ivClose, edSign, edEnSign, btnConfirm);
        }
        // Only a break reaches this point. If, for example, ed_en_sign is absent, id equals
        // R.id.ed_en_sign and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
