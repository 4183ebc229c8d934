/*
 * Inflates the activity_favorite_edited layout and binds its root LinearLayout to a CheckBox, a
 * FrameLayout, a Toolbar and two TextViews. The constructor is private, so bind, called directly
 * or through either inflate overload, is the only way to get an instance. Every instance it
 * returns has all five views present.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityFavoriteEditedBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CheckBox cbSelectAll;
    @NonNull public final FrameLayout container;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvDelete;
    @NonNull public final TextView tvSave;

    /**
     * Private: only bind calls it, after every lookup has succeeded.
     */
    private ActivityFavoriteEditedBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll,
            @NonNull FrameLayout container, @NonNull Toolbar toolbar, @NonNull TextView tvDelete,
            @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.cbSelectAll = cbSelectAll;
        this.container = container;
        this.toolbar = toolbar;
        this.tvDelete = tvDelete;
        this.tvSave = tvSave;
    }

    /**
     * Declared to return LinearLayout rather than View, so callers get the root's concrete type
     * without a cast.
     */
    @NonNull @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityFavoriteEditedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavoriteEditedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached. Attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.activity_favorite_edited, parent, false);
        // If this flag is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavoriteEditedBinding bind(@NonNull View rootView) {
        int id;
        // The ids are tried in the order cb_select_all, container, toolbar, tv_delete, tv_save,
        // and the first miss breaks out with id set to it. Example: if only tv_save is absent, the
        // message names tv_save.
        missingId: {
            id = R.id.cb_select_all;
            CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            return new ActivityFavoriteEditedBinding((LinearLayout) rootView, cbSelectAll, container, toolbar,
                    tvDelete, tvSave);
        }
        // getResourceName turns the integer into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
