/*
 * Gives typed access to the two XInputEditTextLayout views, the button and the two images of the
 * fragment_pelne_bex layout through final fields, so callers need no repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, which finds each required child by
 * id and then builds the holder. bind can also wrap a root that was inflated elsewhere. Lookups
 * stop at the first missing id, and the exception names that id.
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

import io.garvotix.exchange.widget.input.XInputEditTextLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentPelneBexBinding implements ViewBinding {
    /**
     * The layout's top element; bind casts the passed view to LinearLayout, so a layout whose root
     * is another type fails there with ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final XInputEditTextLayout asdGoogleCode;
    @NonNull public final XInputEditTextLayout asdGoogleValue;
    @NonNull public final MaterialButton btnBind;
    @NonNull public final ImageView ivCode;
    @NonNull public final ImageView ivGoGooglePlay;

    /**
     * Only stores the references and checks nothing, so any caller other than bind must pass views
     * that belong to the same tree.
     */
    public FragmentPelneBexBinding(@NonNull LinearLayout rootView,
            @NonNull XInputEditTextLayout asdGoogleCode, @NonNull XInputEditTextLayout asdGoogleValue,
            @NonNull MaterialButton btnBind, @NonNull ImageView ivCode, @NonNull ImageView ivGoGooglePlay) {
        this.rootView = rootView;
        this.asdGoogleCode = asdGoogleCode;
        this.asdGoogleValue = asdGoogleValue;
        this.btnBind = btnBind;
        this.ivCode = ivCode;
        this.ivGoGooglePlay = ivGoGooglePlay;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentPelneBexBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPelneBexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater can use parent for layout parameters but
        // never adds the view; the separate addView below needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pelne_bex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPelneBexBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when one returns null and the labeled break
        // leaves the block, id still holds the missing one.
        missingId: {
            id = R.id.asd_google_code;
            XInputEditTextLayout asdGoogleCode = ViewBindings.findChildViewById(rootView, id);
            if (asdGoogleCode == null) {
                break missingId;
            }
            id = R.id.asd_google_value;
            XInputEditTextLayout asdGoogleValue = ViewBindings.findChildViewById(rootView, id);
            if (asdGoogleValue == null) {
                break missingId;
            }
            id = R.id.btn_bind;
            MaterialButton btnBind = ViewBindings.findChildViewById(rootView, id);
            if (btnBind == null) {
                break missingId;
            }
            id = R.id.iv_code;
            ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
            if (ivCode == null) {
                break missingId;
            }
            id = R.id.iv_go_google_play;
            ImageView ivGoGooglePlay = ViewBindings.findChildViewById(rootView, id);
            if (ivGoGooglePlay == null) {
                break missingId;
            }
            return new FragmentPelneBexBinding((LinearLayout) rootView, asdGoogleCode, asdGoogleValue,
                    btnBind, ivCode, ivGoGooglePlay);
        }
        // getResourceName gives text of the form package:id/entry, for example one ending in
        // id/iv_code when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
