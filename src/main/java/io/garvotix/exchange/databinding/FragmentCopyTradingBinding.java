/*
 * Binds fragment_copy_trading, which has an included layout, two ConstraintLayouts, two
 * ImageViews, a RecyclerView and a SmartRefreshLayout under a LinearLayout root. bind first
 * resolves the included container and wraps it in ViewCpTraderButtonsBinding, then looks up the
 * remaining six ids in order. It builds the instance when every lookup succeeds and otherwise
 * throws with the name of the first missing id. The inflate methods are the usual entry points and
 * end in bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentCopyTradingBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A nested binding, not a view; its root is the child found under the buttons id, and the
     * views inside it are reached through this object.
     */
    @NonNull public final ViewCpTraderButtonsBinding buttons;
    @NonNull public final ConstraintLayout clNormalScroll;
    @NonNull public final ConstraintLayout clTraderScroll;
    @NonNull public final ImageView ivMenu2;
    @NonNull public final ImageView ivMenuNormal;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SmartRefreshLayout smartRefresh;

    /**
     * Assigns the arguments unchecked; bind supplies non-null values.
     */
    public FragmentCopyTradingBinding(@NonNull LinearLayout rootView,
            @NonNull ViewCpTraderButtonsBinding buttons, @NonNull ConstraintLayout clNormalScroll,
            @NonNull ConstraintLayout clTraderScroll, @NonNull ImageView ivMenu2,
            @NonNull ImageView ivMenuNormal, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.clNormalScroll = clNormalScroll;
        this.clTraderScroll = clTraderScroll;
        this.ivMenu2 = ivMenu2;
        this.ivMenuNormal = ivMenuNormal;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentCopyTradingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCopyTradingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root that bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_copy_trading, parent, false);
        // Attaches only on request; a null parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCopyTradingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the error path reports the right one.
        int id;
        missingId: {
            id = R.id.buttons;
            // Looked up as a plain View because only its presence is checked before it is passed
            // to the nested binding class.
            View buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any failure inside it surfaces
            // before cl_normal_scroll and the later ids are checked.
            ViewCpTraderButtonsBinding binding_buttons = ViewCpTraderButtonsBinding.bind(buttons);
            // Reassigning id after the nested bind keeps later error messages pointing at this
            // file's own lookups.
            id = R.id.cl_normal_scroll;
            ConstraintLayout clNormalScroll = ViewBindings.findChildViewById(rootView, id);
            if (clNormalScroll == null) {
                break missingId;
            }
            id = R.id.cl_trader_scroll;
            ConstraintLayout clTraderScroll = ViewBindings.findChildViewById(rootView, id);
            if (clTraderScroll == null) {
                break missingId;
            }
            id = R.id.iv_menu2;
            ImageView ivMenu2 = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu2 == null) {
                break missingId;
            }
            id = R.id.iv_menu_normal;
            ImageView ivMenuNormal = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuNormal == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }
            // Reached only when the container and all six direct lookups are non-null; the root
            // must be a LinearLayout for the cast.
            return new FragmentCopyTradingBinding((LinearLayout) rootView, binding_buttons, clNormalScroll,
                    clTraderScroll, ivMenu2, ivMenuNormal, recyclerView, smartRefresh);
        }
        // Resolves the numeric id to its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
