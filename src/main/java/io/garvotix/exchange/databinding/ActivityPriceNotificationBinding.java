/*
 * Binds the price-notification screen's fifteen child views, plus its LinearLayout root, into
 * public final fields. The two inflate methods create the hierarchy from one layout resource and
 * pass it to bind. bind may also receive a view inflated elsewhere, as long as its root is a
 * LinearLayout and it contains every id bind looks up. Resolution is all-or-nothing: bind either
 * returns a fully populated instance or throws on the first id it cannot find. The class holds no
 * other state and does no work after construction.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import io.garvotix.exchange.widget.input.FInputEditTextLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityPriceNotificationBinding implements ViewBinding {
    /**
     * getRoot returns this field, and the cast in bind requires the layout's top element to be a
     * LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    /**
     * llNotificationTip, llNotiType and llFrequency are typed LinearLayout. A view under one of
     * these ids with a different class fails with ClassCastException at its assignment in bind,
     * not with the missing-id exception.
     */
    @NonNull public final LinearLayout llNotificationTip;
    @NonNull public final TextView tvOpenNotification;
    @NonNull public final ImageView ivCloseTip;
    @NonNull public final TextView tvSymbol;
    @NonNull public final TextView tvCurrentPrice;
    @NonNull public final LinearLayout llNotiType;
    @NonNull public final TextView tvNotiType;
    /**
     * Declared as the app's own input layout class, so code reading the entered value must use
     * that class's API.
     */
    @NonNull public final FInputEditTextLayout edPrice;
    @NonNull public final TextView changeRateText;
    @NonNull public final LinearLayout llFrequency;
    @NonNull public final TextView tvFrequency;
    @NonNull public final TextView tvOnlyOnceTip;
    /**
     * Typed as the platform Button, so the view with id confirm_button must be a Button or a
     * subclass of it.
     */
    @NonNull public final Button confirmButton;
    @NonNull public final TextView tvAlertList;

    /**
     * Assigns each argument as given and checks nothing. bind is the path that guarantees every
     * field is present before this runs.
     */
    public ActivityPriceNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull LinearLayout llNotificationTip,
            @NonNull TextView tvOpenNotification,
            @NonNull ImageView ivCloseTip,
            @NonNull TextView tvSymbol,
            @NonNull TextView tvCurrentPrice,
            @NonNull LinearLayout llNotiType,
            @NonNull TextView tvNotiType,
            @NonNull FInputEditTextLayout edPrice,
            @NonNull TextView changeRateText,
            @NonNull LinearLayout llFrequency,
            @NonNull TextView tvFrequency,
            @NonNull TextView tvOnlyOnceTip,
            @NonNull Button confirmButton,
            @NonNull TextView tvAlertList) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.llNotificationTip = llNotificationTip;
        this.tvOpenNotification = tvOpenNotification;
        this.ivCloseTip = ivCloseTip;
        this.tvSymbol = tvSymbol;
        this.tvCurrentPrice = tvCurrentPrice;
        this.llNotiType = llNotiType;
        this.tvNotiType = tvNotiType;
        this.edPrice = edPrice;
        this.changeRateText = changeRateText;
        this.llFrequency = llFrequency;
        this.tvFrequency = tvFrequency;
        this.tvOnlyOnceTip = tvOnlyOnceTip;
        this.confirmButton = confirmButton;
        this.tvAlertList = tvAlertList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPriceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller receives a detached root
        // and must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPriceNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that parent
        // while keeping the addView step separate.
        View root = inflater.inflate(R.layout.activity_price_notification, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPriceNotificationBinding bind(@NonNull View rootView) {
        int id;
        // Each of the fifteen steps writes id before its lookup. For example, if tv_current_price
        // is absent, the first five lookups succeed, id becomes R.id.tv_current_price, the sixth
        // returns null, control jumps past the return, and the message ends in
        // "id/tv_current_price".
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.ll_notification_tip;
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
            id = R.id.tv_current_price;
            TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPrice == null) {
                break missingId;
            }
            id = R.id.ll_noti_type;
            LinearLayout llNotiType = ViewBindings.findChildViewById(rootView, id);
            if (llNotiType == null) {
                break missingId;
            }
            id = R.id.tv_noti_type;
            TextView tvNotiType = ViewBindings.findChildViewById(rootView, id);
            if (tvNotiType == null) {
                break missingId;
            }
            id = R.id.ed_price;
            FInputEditTextLayout edPrice = ViewBindings.findChildViewById(rootView, id);
            if (edPrice == null) {
                break missingId;
            }
            id = R.id.change_rate_text;
            TextView changeRateText = ViewBindings.findChildViewById(rootView, id);
            if (changeRateText == null) {
                break missingId;
            }
            id = R.id.ll_frequency;
            LinearLayout llFrequency = ViewBindings.findChildViewById(rootView, id);
            if (llFrequency == null) {
                break missingId;
            }
            id = R.id.tv_frequency;
            TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
            if (tvFrequency == null) {
                break missingId;
            }
            id = R.id.tv_only_once_tip;
            TextView tvOnlyOnceTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlyOnceTip == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.tv_alert_list;
            TextView tvAlertList = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertList == null) {
                break missingId;
            }
            // Reached only after all fifteen lookups succeed. The argument order mirrors the
            // constructor's parameter list, which has many adjacent TextView parameters, so
            // swapping two of them would still compile but bind the wrong views.
            return new ActivityPriceNotificationBinding((LinearLayout) rootView, toolbar, llNotificationTip, tvOpenNotification, ivCloseTip, tvSymbol, tvCurrentPrice, llNotiType, tvNotiType, edPrice, changeRateText, llFrequency, tvFrequency, tvOnlyOnceTip, confirmButton, tvAlertList);
        }
        // The id still holds the value set just before the failed lookup, and getResourceName
        // converts it to a readable "package:id/entry" string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
