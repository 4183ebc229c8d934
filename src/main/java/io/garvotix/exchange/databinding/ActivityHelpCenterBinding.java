/*
 * Binds the help center screen's layout to a toolbar and three LinearLayout rows, each with its
 * own TextView. inflate turns the layout resource into a view tree and passes it to bind. bind
 * finds the seven children by id, one after another, and builds the instance only once all of them
 * exist. If any is absent, no instance is made and a NullPointerException carries the resource
 * name of the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityHelpCenterBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final LinearLayout llHelpCenter;
    @NonNull public final TextView tvHelpCenter;
    @NonNull public final LinearLayout llSubmitRequest;
    @NonNull public final TextView tvSubmitRequest;
    @NonNull public final LinearLayout llOnlineService;
    @NonNull public final TextView tvOnlineService;

    /**
     * Public and unchecked: it stores whatever views are passed, so the non-null guarantee holds
     * only for instances built by bind.
     */
    public ActivityHelpCenterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout llHelpCenter, @NonNull TextView tvHelpCenter, @NonNull LinearLayout llSubmitRequest, @NonNull TextView tvSubmitRequest, @NonNull LinearLayout llOnlineService, @NonNull TextView tvOnlineService) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.llHelpCenter = llHelpCenter;
        this.tvHelpCenter = tvHelpCenter;
        this.llSubmitRequest = llSubmitRequest;
        this.tvSubmitRequest = tvSubmitRequest;
        this.llOnlineService = llOnlineService;
        this.tvOnlineService = tvOnlineService;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the root is inflated without parent
        // layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to resolve layout params here; the next line attaches the root
        // when asked, and it throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.activity_help_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left either by the return, when all seven views are found, or by a
        // break, which skips to the throw below with id still set to the lookup that failed.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.ll_help_center;
            LinearLayout llHelpCenter = ViewBindings.findChildViewById(rootView, id);
            if (llHelpCenter == null) {
                break missingId;
            }
            id = R.id.tv_help_center;
            TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpCenter == null) {
                break missingId;
            }
            id = R.id.ll_submit_request;
            LinearLayout llSubmitRequest = ViewBindings.findChildViewById(rootView, id);
            if (llSubmitRequest == null) {
                break missingId;
            }
            id = R.id.tv_submit_request;
            TextView tvSubmitRequest = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmitRequest == null) {
                break missingId;
            }
            id = R.id.ll_online_service;
            LinearLayout llOnlineService = ViewBindings.findChildViewById(rootView, id);
            if (llOnlineService == null) {
                break missingId;
            }
            id = R.id.tv_online_service;
            TextView tvOnlineService = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineService == null) {
                break missingId;
            }
            // Arguments follow constructor order, not lookup order; both happen to match here.
            return new ActivityHelpCenterBinding((LinearLayout) rootView, toolbar, llHelpCenter, tvHelpCenter, llSubmitRequest, tvSubmitRequest, llOnlineService, tvOnlineService);
        }
        // getResourceName gives the full package:type/entry name, so the message names the missing
        // view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
