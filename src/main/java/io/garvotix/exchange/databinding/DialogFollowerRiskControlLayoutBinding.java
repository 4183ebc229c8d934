/*
 * Binds the dialog_follower_risk_control_layout layout: three EditTexts, a close ImageView, cancel
 * and confirm buttons, and a tip TextView under a LinearLayout root. The inflate overloads create
 * the tree and pass its root to bind. bind checks the seven ids one at a time in a fixed order.
 * Only when every one resolves does it build the binding; otherwise it throws naming the first
 * absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogFollowerRiskControlLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText etFollowFund;
    @NonNull public final EditText etStopLoss;
    @NonNull public final EditText etTakeProfit;
    @NonNull public final ImageView ivClose;
    @NonNull public final MaterialButton mbtCancel;
    @NonNull public final MaterialButton mbtConfirm;
    @NonNull public final TextView tvFollowFundTip;

    public DialogFollowerRiskControlLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etFollowFund, @NonNull EditText etStopLoss, @NonNull EditText etTakeProfit,
            @NonNull ImageView ivClose, @NonNull MaterialButton mbtCancel, @NonNull MaterialButton mbtConfirm,
            @NonNull TextView tvFollowFundTip) {
        this.rootView = rootView;
        this.etFollowFund = etFollowFund;
        this.etStopLoss = etStopLoss;
        this.etTakeProfit = etTakeProfit;
        this.ivClose = ivClose;
        this.mbtCancel = mbtCancel;
        this.mbtConfirm = mbtConfirm;
        this.tvFollowFundTip = tvFollowFundTip;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogFollowerRiskControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFollowerRiskControlLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater receives parent for layout params but never attaches. That keeps the return
        // value the layout root, which bind must cast to LinearLayout.
        View root = inflater.inflate(R.layout.dialog_follower_risk_control_layout, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFollowerRiskControlLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves id naming exactly the view
            // that was not found.
            id = R.id.et_follow_fund;
            EditText etFollowFund = ViewBindings.findChildViewById(rootView, id);
            if (etFollowFund == null) {
                break missingId;
            }
            id = R.id.et_stop_loss;
            EditText etStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (etStopLoss == null) {
                break missingId;
            }
            id = R.id.et_take_profit;
            EditText etTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (etTakeProfit == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.mbt_cancel;
            MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
            if (mbtCancel == null) {
                break missingId;
            }
            id = R.id.mbt_confirm;
            MaterialButton mbtConfirm = ViewBindings.findChildViewById(rootView, id);
            if (mbtConfirm == null) {
                break missingId;
            }
            id = R.id.tv_follow_fund_tip;
            // The last of the seven lookups. If only tv_follow_fund_tip is absent, the six earlier
            // checks pass and the error names this id.
            TextView tvFollowFundTip = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowFundTip == null) {
                break missingId;
            }
            // This line is reached only with all seven views found. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new DialogFollowerRiskControlLayoutBinding((LinearLayout) rootView, etFollowFund,
                    etStopLoss, etTakeProfit, ivClose, mbtCancel, mbtConfirm, tvFollowFundTip);
        }
        // The shared failure path converts the failing id into its resource name and throws
        // NullPointerException, so no partially filled binding is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
