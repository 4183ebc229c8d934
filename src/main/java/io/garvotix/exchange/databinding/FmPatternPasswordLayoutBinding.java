/*
 * Collects the views of fm_pattern_password_layout: a LinearLayout root, close and logo images, a
 * GestureLockDisplayView and a GestureLockLayout, and four TextViews. inflate creates the tree and
 * passes its root to bind. bind looks up the eight children in field order and constructs the
 * binding only when every one is present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id that found nothing. After construction the fields never change.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.widget.lockview.GestureLockDisplayView;
import io.garvotix.exchange.widget.lockview.GestureLockLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmPatternPasswordLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind casts the view it is given to LinearLayout, so a different
     * top element throws ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivClose;
    @NonNull public final ImageView ivLogo;
    /**
     * A custom widget type. The view found at R.id.lock_display_view is assigned as this class, so
     * the layout must declare that exact class or a subclass there.
     */
    @NonNull public final GestureLockDisplayView lockDisplayView;
    /**
     * Like the display view, this field is typed as a custom widget. A view of another class at
     * R.id.lock_view fails at assignment rather than being treated as missing.
     */
    @NonNull public final GestureLockLayout lockView;
    @NonNull public final TextView tvGoLogin;
    @NonNull public final TextView tvSubTitle;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvWelcome;

    public FmPatternPasswordLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivLogo, @NonNull GestureLockDisplayView lockDisplayView,
            @NonNull GestureLockLayout lockView, @NonNull TextView tvGoLogin, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle, @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.lockDisplayView = lockDisplayView;
        this.lockView = lockView;
        this.tvGoLogin = tvGoLogin;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvWelcome = tvWelcome;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmPatternPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so no layout params come from a container and the caller
        // must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmPatternPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. This keeps the returned view as the layout's own root for
        // bind, and addView attaches it only when the caller asks.
        View root = inflater.inflate(R.layout.fm_pattern_password_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmPatternPasswordLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the throw below while id still holds
        // the failing value. For example, if lock_view is missing, the close and logo images and
        // the display view are found, id equals R.id.lock_view, and the four text lookups are
        // skipped.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.lock_display_view;
            GestureLockDisplayView lockDisplayView = ViewBindings.findChildViewById(rootView, id);
            if (lockDisplayView == null) {
                break missingId;
            }
            id = R.id.lock_view;
            GestureLockLayout lockView = ViewBindings.findChildViewById(rootView, id);
            if (lockView == null) {
                break missingId;
            }
            id = R.id.tv_go_login;
            TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvGoLogin == null) {
                break missingId;
            }
            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_welcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }
            // Only reached when all eight children were found, so every constructor argument is
            // non-null.
            return new FmPatternPasswordLayoutBinding((LinearLayout) rootView, ivClose, ivLogo,
                    lockDisplayView, lockView, tvGoLogin, tvSubTitle, tvTitle, tvWelcome);
        }
        // Converts the recorded id into its package:id/entry name so the exception identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
