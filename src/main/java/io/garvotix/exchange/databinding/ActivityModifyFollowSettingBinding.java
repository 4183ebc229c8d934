/*
 * Binds a form layout with a LinearLayout root to fourteen child views: five EditText inputs, an
 * ImageView, two LinearLayout containers, a MaterialButton, a Toolbar and four TextViews. Both
 * inflate methods route through bind. bind looks up the children in a fixed order and throws at
 * the first absent one. Because of this, every field of a constructed binding refers to a view
 * found under the root, unless a caller used the public constructor directly.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityModifyFollowSettingBinding implements ViewBinding {
    /**
     * This is the object returned by getRoot. bind obtains it by casting the root, so the layout
     * root must be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText etFixedAmount;
    @NonNull public final EditText etFollowFund;
    @NonNull public final EditText etFollowRate;
    @NonNull public final EditText etStopLoss;
    @NonNull public final EditText etStopProfit;
    @NonNull public final ImageView ivRateTips;
    /**
     * These two containers are looked up as LinearLayout. A view with the same ID but a different
     * class makes the assignment in bind throw ClassCastException, because the generic lookup
     * result is cast to the declared type.
     */
    @NonNull public final LinearLayout layoutFixedAmount;
    @NonNull public final LinearLayout layoutRadio;
    @NonNull public final MaterialButton mbtSubmit;
    @NonNull public final Toolbar toolBar;
    @NonNull public final TextView tvFreeMargin;
    @NonNull public final TextView tvFundTips;
    @NonNull public final TextView tvRadioTips;
    @NonNull public final TextView tvTransfer;

    /**
     * The fields are final and set only here, so the references never change for the life of the
     * binding. Keeping them current across inflations means creating a new binding.
     */
    public ActivityModifyFollowSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etFixedAmount, @NonNull EditText etFollowFund, @NonNull EditText etFollowRate, @NonNull EditText etStopLoss, @NonNull EditText etStopProfit, @NonNull ImageView ivRateTips, @NonNull LinearLayout layoutFixedAmount, @NonNull LinearLayout layoutRadio, @NonNull MaterialButton mbtSubmit, @NonNull Toolbar toolBar, @NonNull TextView tvFreeMargin, @NonNull TextView tvFundTips, @NonNull TextView tvRadioTips, @NonNull TextView tvTransfer) {
        this.rootView = rootView;
        this.etFixedAmount = etFixedAmount;
        this.etFollowFund = etFollowFund;
        this.etFollowRate = etFollowRate;
        this.etStopLoss = etStopLoss;
        this.etStopProfit = etStopProfit;
        this.ivRateTips = ivRateTips;
        this.layoutFixedAmount = layoutFixedAmount;
        this.layoutRadio = layoutRadio;
        this.mbtSubmit = mbtSubmit;
        this.toolBar = toolBar;
        this.tvFreeMargin = tvFreeMargin;
        this.tvFundTips = tvFundTips;
        this.tvRadioTips = tvRadioTips;
        this.tvTransfer = tvTransfer;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityModifyFollowSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form: the root is inflated without container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyFollowSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView attaches the root only on
        // request. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_modify_follow_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyFollowSettingBinding bind(@NonNull View rootView) {
        int id;
        // The order below is the order in which absences are reported. If et_stop_loss is missing,
        // the four EditText lookups before it succeed, the block breaks with id equal to
        // R.id.et_stop_loss, and the nine later lookups never run.
        missingId: {
            id = R.id.et_fixed_amount;
            EditText etFixedAmount = ViewBindings.findChildViewById(rootView, id);
            if (etFixedAmount == null) {
                break missingId;
            }
            id = R.id.et_follow_fund;
            EditText etFollowFund = ViewBindings.findChildViewById(rootView, id);
            if (etFollowFund == null) {
                break missingId;
            }
            id = R.id.et_follow_rate;
            EditText etFollowRate = ViewBindings.findChildViewById(rootView, id);
            if (etFollowRate == null) {
                break missingId;
            }
            id = R.id.et_stop_loss;
            EditText etStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (etStopLoss == null) {
                break missingId;
            }
            id = R.id.et_stop_profit;
            EditText etStopProfit = ViewBindings.findChildViewById(rootView, id);
            if (etStopProfit == null) {
                break missingId;
            }
            id = R.id.iv_rate_tips;
            ImageView ivRateTips = ViewBindings.findChildViewById(rootView, id);
            if (ivRateTips == null) {
                break missingId;
            }
            id = R.id.layout_fixed_amount;
            LinearLayout layoutFixedAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutFixedAmount == null) {
                break missingId;
            }
            id = R.id.layout_radio;
            LinearLayout layoutRadio = ViewBindings.findChildViewById(rootView, id);
            if (layoutRadio == null) {
                break missingId;
            }
            id = R.id.mbt_submit;
            // Each check has the same shape: record the ID, search below the root, and break on
            // null, so only the first failure is reported.
            MaterialButton mbtSubmit = ViewBindings.findChildViewById(rootView, id);
            if (mbtSubmit == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_free_margin;
            TextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMargin == null) {
                break missingId;
            }
            id = R.id.tv_fund_tips;
            TextView tvFundTips = ViewBindings.findChildViewById(rootView, id);
            if (tvFundTips == null) {
                break missingId;
            }
            id = R.id.tv_radio_tips;
            TextView tvRadioTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioTips == null) {
                break missingId;
            }
            id = R.id.tv_transfer;
            TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvTransfer == null) {
                break missingId;
            }
            // The root is cast only after all fourteen lookups succeed, so a root of the wrong
            // type is reported as a ClassCastException, not a missing view.
            return new ActivityModifyFollowSettingBinding((LinearLayout) rootView, etFixedAmount, etFollowFund, etFollowRate, etStopLoss, etStopProfit, ivRateTips, layoutFixedAmount, layoutRadio, mbtSubmit, toolBar, tvFreeMargin, tvFundTips, tvRadioTips, tvTransfer);
        }
        // The resource name makes the message readable. getResourceName throws
        // Resources.NotFoundException if the resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
