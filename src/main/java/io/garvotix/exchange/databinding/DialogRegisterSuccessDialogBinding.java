/*
 * Binds the post-registration dialog: a close icon, two LinearLayout sections named layoutDeposit
 * and layoutKycAuth, and a completion MaterialButton, all under a LinearLayout root. Both inflate
 * methods end in bind, and callers holding an inflated root can call bind directly; it checks the
 * four children in order and builds the holder only when all exist. The two sections are bound as
 * plain containers, so tap handling on them, as on the button and icon, is set up by callers.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogRegisterSuccessDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    /**
     * Typed as a LinearLayout, so the view with ID layout_deposit must be a LinearLayout or
     * subclass, otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull public final LinearLayout layoutDeposit;
    @NonNull public final LinearLayout layoutKycAuth;
    @NonNull public final MaterialButton mbtComplete;

    /**
     * layoutDeposit and layoutKycAuth share a type and are matched by position, so swapping them
     * in a call compiles and binds each field to the other section.
     */
    public DialogRegisterSuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull LinearLayout layoutDeposit, @NonNull LinearLayout layoutKycAuth,
            @NonNull MaterialButton mbtComplete) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layoutDeposit = layoutDeposit;
        this.layoutKycAuth = layoutKycAuth;
        this.mbtComplete = mbtComplete;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogRegisterSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRegisterSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation leaves the view unattached; a given parent only supplies layout params before
        // the manual add.
        View root = inflater.inflate(R.layout.dialog_register_success_dialog, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRegisterSuccessDialogBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup exits before the constructor; with iv_close and layout_deposit
        // found but layout_kyc_auth missing, id stays R.id.layout_kyc_auth and mbt_complete is
        // never searched.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.layout_deposit;
            LinearLayout layoutDeposit = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeposit == null) {
                break missingId;
            }
            id = R.id.layout_kyc_auth;
            LinearLayout layoutKycAuth = ViewBindings.findChildViewById(rootView, id);
            if (layoutKycAuth == null) {
                break missingId;
            }
            id = R.id.mbt_complete;
            MaterialButton mbtComplete = ViewBindings.findChildViewById(rootView, id);
            if (mbtComplete == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout; any other root element throws
            // ClassCastException.
            return new DialogRegisterSuccessDialogBinding((LinearLayout) rootView, ivClose, layoutDeposit,
                    layoutKycAuth, mbtComplete);
        }
        // Resolves the stored ID to its resource name so the thrown message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
