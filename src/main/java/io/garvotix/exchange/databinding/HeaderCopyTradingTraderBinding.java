/*
 * Wraps R.layout.header_copy_trading_trader. It exposes the LinearLayout root, one ImageView and
 * five TextViews, and one child that is not stored as a view: the view under R.id.buttons is
 * handed to ViewCpTraderButtonsBinding.bind and kept as that nested binding object. inflate builds
 * the tree and passes its root to bind, which resolves ids in a fixed order, builds the nested
 * binding as soon as its container is found, and throws on the first absent id.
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

import io.fubit.exchange.R;

/** View Binding Generated */
public final class HeaderCopyTradingTraderBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Holds a nested binding rather than a view, so the views inside the buttons container are
     * reached through this object, not through fields of this class.
     */
    @NonNull public final ViewCpTraderButtonsBinding buttons;
    @NonNull public final ImageView ivMenu;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvSign;
    @NonNull public final TextView tvTotalProfit;
    @NonNull public final TextView tvYesterdayProfit;

    /**
     * Takes the nested binding already built, so a direct caller must bind the buttons container
     * itself before constructing.
     */
    public HeaderCopyTradingTraderBinding(@NonNull LinearLayout rootView,
            @NonNull ViewCpTraderButtonsBinding buttons, @NonNull ImageView ivMenu, @NonNull TextView tvName,
            @NonNull TextView tvNickName, @NonNull TextView tvSign, @NonNull TextView tvTotalProfit,
            @NonNull TextView tvYesterdayProfit) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.ivMenu = ivMenu;
        this.tvName = tvName;
        this.tvNickName = tvNickName;
        this.tvSign = tvSign;
        this.tvTotalProfit = tvTotalProfit;
        this.tvYesterdayProfit = tvYesterdayProfit;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static HeaderCopyTradingTraderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderCopyTradingTraderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The tree is inflated detached so bind receives the layout root. A parent is used only
        // for layout params and, when attachToParent is true, for the addView below, which then
        // needs it non-null.
        View root = inflater.inflate(R.layout.header_copy_trading_trader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderCopyTradingTraderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttons;
            // Found as a plain View because only the nested binding's bind needs to work with its
            // contents.
            View buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }
            // Runs right after the null check and before the other lookups, so anything this call
            // throws leaves bind at once, before iv_menu or the text views are checked and without
            // the missing-id message built below.
            ViewCpTraderButtonsBinding binding_buttons = ViewCpTraderButtonsBinding.bind(buttons);
            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_nick_name;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.tv_sign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }
            id = R.id.tv_total_profit;
            TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalProfit == null) {
                break missingId;
            }
            id = R.id.tv_yesterday_profit;
            TextView tvYesterdayProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvYesterdayProfit == null) {
                break missingId;
            }
            return new HeaderCopyTradingTraderBinding((LinearLayout) rootView, binding_buttons, ivMenu,
                    tvName, tvNickName, tvSign, tvTotalProfit, tvYesterdayProfit);
        }
        // Reached only through a break, with id holding the first id whose lookup returned null,
        // e.g. R.id.tv_sign if the nested binding and the first three lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
