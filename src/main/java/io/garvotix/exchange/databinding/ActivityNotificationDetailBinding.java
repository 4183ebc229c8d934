/*
 * Binds a layout with a LinearLayout root to nine children: a toolbar, a tip container with a
 * TextView and a close ImageView, a TextView, a RecyclerView, an EmptyLayout and two more
 * TextViews. inflate builds the tree and hands the root to bind. bind checks each child ID in
 * declaration order and either constructs the binding or throws with the first missing ID's
 * resource name. As a result, any instance returned by bind has every field set to a view found
 * under the root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import io.garvotix.exchange.widget.EmptyLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityNotificationDetailBinding implements ViewBinding {
    /**
     * This is the same object that getRoot returns. It comes from bind's cast of the root, so the
     * layout root must be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final LinearLayout llNotificationTip;
    @NonNull public final TextView tvOpenNotification;
    @NonNull public final ImageView ivCloseTip;
    @NonNull public final TextView tvSymbol;
    @NonNull public final RecyclerView recyclerView;
    /**
     * Typed as the project's EmptyLayout. bind casts the view found under state_view to this
     * class, so the layout must declare that exact type or a subclass there.
     */
    @NonNull public final EmptyLayout stateView;
    @NonNull public final TextView tvAddAlert;
    @NonNull public final TextView tvAlertList;

    /**
     * Public and unchecked, this constructor only stores the views. The guarantee that all views
     * exist comes from bind, not from here.
     */
    public ActivityNotificationDetailBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout llNotificationTip,
            @NonNull TextView tvOpenNotification,
            @NonNull ImageView ivCloseTip,
            @NonNull TextView tvSymbol,
            @NonNull RecyclerView recyclerView,
            @NonNull EmptyLayout stateView,
            @NonNull TextView tvAddAlert,
            @NonNull TextView tvAlertList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.llNotificationTip = llNotificationTip;
        this.tvOpenNotification = tvOpenNotification;
        this.ivCloseTip = ivCloseTip;
        this.tvSymbol = tvSymbol;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.tvAddAlert = tvAddAlert;
        this.tvAlertList = tvAlertList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the LinearLayout root as a View, as ViewBinding requires.
        return rootView;
    }

    @NonNull
    public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, if given, supplies layout parameters only. When attachToParent is true, parent
        // must be non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before searching, so a break leaves id at the first missing view.
        // For instance, if toolbar is found but ll_notification_tip is not, the message names
        // ll_notification_tip.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.ll_notification_tip;
            // Lookups search the whole tree under the root, so the tip's text and close views are
            // found whether or not they sit inside this container.
            LinearLayout llNotificationTip = ViewBindings.findChildViewById(rootView, id);
            if (llNotificationTip == null) {
                break missingId;
            }
            id = R.id.tv_open_notification;
            TextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenNotification == null) {
                break missingId;
            }
            id = R.id.iv_close_tip;
            ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseTip == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.state_view;
            // If a view with this ID exists but is not an EmptyLayout, the cast of the generic
            // result throws ClassCastException, not the missing-view error.
            EmptyLayout stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.tv_add_alert;
            TextView tvAddAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvAddAlert == null) {
                break missingId;
            }
            id = R.id.tv_alert_list;
            TextView tvAlertList = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertList == null) {
                break missingId;
            }
            // Reached only after all nine lookups return views. A root that is not a LinearLayout
            // fails here with ClassCastException.
            return new ActivityNotificationDetailBinding((LinearLayout) rootView, toolbar, llNotificationTip, tvOpenNotification, ivCloseTip, tvSymbol, recyclerView, stateView, tvAddAlert, tvAlertList);
        }
        // The resource name replaces the numeric ID in the message. getResourceName throws
        // Resources.NotFoundException for an ID the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
