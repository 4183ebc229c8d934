/*
 * Holds the LinearLayout root of fragment_kyc_company_auth and the TextView with id text_view as
 * typed final fields. Inflation always ends in bind, which looks up that one child. bind returns
 * the binding when the child is found and otherwise throws a NullPointerException carrying the
 * id's resource name.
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

public final class FragmentKycCompanyAuthBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    public FragmentKycCompanyAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKycCompanyAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKycCompanyAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, root is the inflated LinearLayout rather than parent.
        // attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_kyc_company_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKycCompanyAuthBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A null result from this single lookup sends control straight to the error path, with
            // id set to text_view.
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast; any other root type throws
            // ClassCastException.
            return new FragmentKycCompanyAuthBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
