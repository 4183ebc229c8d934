/*
 * Gives typed access to fragment_home_exchange_layout, whose root is a DrawerLayout, and to the
 * FrameLayout inside it with id fm_content. Both inflate overloads inflate without attaching,
 * optionally add the root to parent, and then call bind. bind builds the binding only when
 * fm_content is present and otherwise throws a NullPointerException naming that id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

public final class FragmentHomeExchangeLayoutBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final FrameLayout fmContent;

    public FragmentHomeExchangeLayoutBinding(@NonNull DrawerLayout rootView,
                                             @NonNull FrameLayout fmContent) {
        this.rootView = rootView;
        this.fmContent = fmContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false means inflate returns the DrawerLayout itself rather than parent. A
        // true attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_home_exchange_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeExchangeLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById looks only below the root, so fm_content must be a descendant of
            // the DrawerLayout, not the root itself.
            id = R.id.fm_content;
            FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
            if (fmContent == null) {
                break missingId;
            }
            // The root must be a DrawerLayout, or this cast throws ClassCastException after
            // fm_content was found.
            return new FragmentHomeExchangeLayoutBinding((DrawerLayout) rootView, fmContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
