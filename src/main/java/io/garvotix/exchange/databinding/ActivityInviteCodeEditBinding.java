/*
 * Holds the views of activity_invite_code_edit: a LinearLayout root containing a toolbar, a
 * current-code label, two text inputs and a submit button. The inflate overloads funnel into bind,
 * which resolves all five children by id before building the binding. An instance therefore exists
 * only when every view was found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityInviteCodeEditBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to LinearLayout, so the layout must start
     * with one.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvCurrentCode;
    @NonNull public final EditText prefixInput;
    @NonNull public final EditText codeInput;
    @NonNull public final MaterialButton submitButton;

    public ActivityInviteCodeEditBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView tvCurrentCode, @NonNull EditText prefixInput, @NonNull EditText codeInput,
            @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvCurrentCode = tvCurrentCode;
        this.prefixInput = prefixInput;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInviteCodeEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: null parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInviteCodeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching happens below through addView,
        // which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_invite_code_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInviteCodeEditBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is toolbar, tv_current_code, prefix_input, code_input, submit_button. id is
        // reassigned before each lookup, so when the block is left early it names the first view
        // not found.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_current_code;
            TextView tvCurrentCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentCode == null) {
                break missingId;
            }
            id = R.id.prefix_input;
            EditText prefixInput = ViewBindings.findChildViewById(rootView, id);
            if (prefixInput == null) {
                break missingId;
            }
            id = R.id.code_input;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.submit_button;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            return new ActivityInviteCodeEditBinding((LinearLayout) rootView, toolbar, tvCurrentCode, prefixInput,
                    codeInput, submitButton);
        }
        // For example, a layout lacking code_input passes the first three checks and the exception
        // names code_input's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
