/*
 * Binds a confirm dialog made of four TextViews, btnCancle, btnConfirm, tvContent and tvTitle,
 * under a LinearLayout root. Inflation and direct binding both go through bind, which needs all
 * four children and builds the holder only after every lookup succeeds. Title and content are
 * passed over as found, so callers set their text and attach the two button click handlers.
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
public final class DialogModeChangeConfirmBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView btnCancle;
    @NonNull public final TextView btnConfirm;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvTitle;

    /**
     * Every parameter after rootView is a TextView, so a swapped argument order compiles and binds
     * fields to the wrong views.
     */
    public DialogModeChangeConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancle,
            @NonNull TextView btnConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancle = btnCancle;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogModeChangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add the root to a window or view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModeChangeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always deferred to the explicit step below so bind receives the layout root
        // in both cases.
        View root = inflater.inflate(R.layout.dialog_mode_change_confirm, parent, false);
        // When true, parent must not be null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModeChangeConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btn_cancle, btn_confirm, tv_content, tv_title; if btn_cancle exists but
        // btn_confirm does not, id stays R.id.btn_confirm and the later two are never searched.
        missingId: {
            id = R.id.btn_cancle;
            TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
            if (btnCancle == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new DialogModeChangeConfirmBinding((LinearLayout) rootView, btnCancle, btnConfirm,
                    tvContent, tvTitle);
        }
        // Converts the ID left by the failed lookup into a resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
