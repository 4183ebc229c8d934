/*
 * Binds the screen shown after the first KYC step to a toolbar and two MaterialButtons found by
 * id. inflate turns the layout resource into a view tree and passes it to bind. bind checks the
 * three lookups in order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityKyc1SuccessBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final MaterialButton mbtStartFaceAuth;
    @NonNull public final MaterialButton mbtAuthAgain;

    /**
     * Public; a caller can pass any views here, skipping the checks bind performs.
     */
    public ActivityKyc1SuccessBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull MaterialButton mbtStartFaceAuth, @NonNull MaterialButton mbtAuthAgain) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.mbtStartFaceAuth = mbtStartFaceAuth;
        this.mbtAuthAgain = mbtAuthAgain;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityKyc1SuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKyc1SuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false; the optional addView below throws NullPointerException if
        // asked to attach to a null parent.
        View root = inflater.inflate(R.layout.activity_kyc1_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKyc1SuccessBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block ends with the return on success; any break falls through to the throw
        // with id left at the lookup that returned null.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.mbt_start_face_auth;
            MaterialButton mbtStartFaceAuth = ViewBindings.findChildViewById(rootView, id);
            if (mbtStartFaceAuth == null) {
                break missingId;
            }
            id = R.id.mbt_auth_again;
            MaterialButton mbtAuthAgain = ViewBindings.findChildViewById(rootView, id);
            if (mbtAuthAgain == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityKyc1SuccessBinding((LinearLayout) rootView, toolbar, mbtStartFaceAuth, mbtAuthAgain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
