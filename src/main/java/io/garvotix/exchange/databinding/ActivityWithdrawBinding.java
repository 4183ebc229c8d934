/*
 * Gives the withdraw screen typed access to twenty-two views of its layout, from the coin header
 * through the address, tag and amount inputs to the withdraw button. Inflation goes through bind,
 * which looks up every child in a fixed order and either constructs the binding with all of them
 * or throws a NullPointerException naming the first missing id. Once built, every field is final
 * and non-null, so screen code can use them without checks.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.fubit.exchange.R;
import io.garvotix.exchange.widget.GridViewMeasureHeight;

/** View Binding Generated */
public final class ActivityWithdrawBinding implements ViewBinding {
    /**
     * The layout's top-level view, cast from the inflated root in bind; getRoot returns this same
     * object.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivCoinLogo;
    @NonNull public final TextView tvCoinName;
    @NonNull public final TextView tvHistory;
    @NonNull public final LinearLayout layoutStaking;
    @NonNull public final TextView tvStakingTip;
    @NonNull public final LinearLayout layoutSynthetic;
    /**
     * Typed as GridViewMeasureHeight, like gridChain below, so the view under token_selector must
     * be that class or a subclass; any other class fails in bind with a ClassCastException instead
     * of the missing-view exception.
     */
    @NonNull public final GridViewMeasureHeight tokenSelector;
    @NonNull public final TextView tvChainName;
    @NonNull public final GridViewMeasureHeight gridChain;
    @NonNull public final EditText etAddress;
    @NonNull public final ImageView ivScanAddress;
    @NonNull public final ImageView ivAddressBook;
    @NonNull public final LinearLayout layoutTag;
    @NonNull public final EditText etTag;
    @NonNull public final ImageView ivScanTag;
    /**
     * Required like every other field: a lookup ignores visibility, so a checkbox set to GONE
     * still satisfies bind, but one removed from the layout does not.
     */
    @NonNull public final CheckBox cbNoTag;
    @NonNull public final EditText etAmount;
    @NonNull public final TextView tvAll;
    @NonNull public final TextView tvAvailable;
    @NonNull public final TextView tvFee;
    @NonNull public final TextView tvReceiveAmount;
    @NonNull public final Button btnWithdraw;

    /**
     * Stores the root and the twenty-two child views as given, without checking them; the non-null
     * guarantee comes only from bind, so code that calls this constructor directly must supply
     * real views itself.
     */
    public ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoinLogo, @NonNull TextView tvCoinName, @NonNull TextView tvHistory, @NonNull LinearLayout layoutStaking, @NonNull TextView tvStakingTip, @NonNull LinearLayout layoutSynthetic, @NonNull GridViewMeasureHeight tokenSelector, @NonNull TextView tvChainName, @NonNull GridViewMeasureHeight gridChain, @NonNull EditText etAddress, @NonNull ImageView ivScanAddress, @NonNull ImageView ivAddressBook, @NonNull LinearLayout layoutTag, @NonNull EditText etTag, @NonNull ImageView ivScanTag, @NonNull CheckBox cbNoTag, @NonNull EditText etAmount, @NonNull TextView tvAll, @NonNull TextView tvAvailable, @NonNull TextView tvFee, @NonNull TextView tvReceiveAmount, @NonNull Button btnWithdraw) {
        this.rootView = rootView;
        this.ivCoinLogo = ivCoinLogo;
        this.tvCoinName = tvCoinName;
        this.tvHistory = tvHistory;
        this.layoutStaking = layoutStaking;
        this.tvStakingTip = tvStakingTip;
        this.layoutSynthetic = layoutSynthetic;
        this.tokenSelector = tokenSelector;
        this.tvChainName = tvChainName;
        this.gridChain = gridChain;
        this.etAddress = etAddress;
        this.ivScanAddress = ivScanAddress;
        this.ivAddressBook = ivAddressBook;
        this.layoutTag = layoutTag;
        this.etTag = etTag;
        this.ivScanTag = ivScanTag;
        this.cbNoTag = cbNoTag;
        this.etAmount = etAmount;
        this.tvAll = tvAll;
        this.tvAvailable = tvAvailable;
        this.tvFee = tvFee;
        this.tvReceiveAmount = tvReceiveAmount;
        this.btnWithdraw = btnWithdraw;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; the parent is used only to produce layout params, and
        // attaching is done by hand below. An attachToParent of true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing the exception is thrown
        // while the root is already a child of parent.
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id set to
        // that lookup's id. Checks run in the order below, so if et_tag (the fourteenth) and
        // btn_withdraw (the twenty-second) are both absent, thirteen lookups succeed, et_tag is
        // reported, and btn_withdraw is never searched.
        missingId: {
            id = R.id.iv_coin_logo;
            // findChildViewById searches the children of rootView and their descendants, never
            // rootView itself, and returns the first match in child order; the assignment to a
            // typed local throws ClassCastException if that match has another class.
            ImageView ivCoinLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinLogo == null) {
                break missingId;
            }
            id = R.id.tv_coin_name;
            TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }
            id = R.id.layout_staking;
            LinearLayout layoutStaking = ViewBindings.findChildViewById(rootView, id);
            if (layoutStaking == null) {
                break missingId;
            }
            id = R.id.tv_staking_tip;
            TextView tvStakingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvStakingTip == null) {
                break missingId;
            }
            id = R.id.layout_synthetic;
            LinearLayout layoutSynthetic = ViewBindings.findChildViewById(rootView, id);
            if (layoutSynthetic == null) {
                break missingId;
            }
            id = R.id.token_selector;
            GridViewMeasureHeight tokenSelector = ViewBindings.findChildViewById(rootView, id);
            if (tokenSelector == null) {
                break missingId;
            }
            id = R.id.tv_chain_name;
            TextView tvChainName = ViewBindings.findChildViewById(rootView, id);
            if (tvChainName == null) {
                break missingId;
            }
            id = R.id.grid_chain;
            GridViewMeasureHeight gridChain = ViewBindings.findChildViewById(rootView, id);
            if (gridChain == null) {
                break missingId;
            }
            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }
            id = R.id.iv_scan_address;
            ImageView ivScanAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivScanAddress == null) {
                break missingId;
            }
            id = R.id.iv_address_book;
            ImageView ivAddressBook = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressBook == null) {
                break missingId;
            }
            id = R.id.layout_tag;
            LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutTag == null) {
                break missingId;
            }
            id = R.id.et_tag;
            EditText etTag = ViewBindings.findChildViewById(rootView, id);
            if (etTag == null) {
                break missingId;
            }
            id = R.id.iv_scan_tag;
            ImageView ivScanTag = ViewBindings.findChildViewById(rootView, id);
            if (ivScanTag == null) {
                break missingId;
            }
            id = R.id.cb_no_tag;
            CheckBox cbNoTag = ViewBindings.findChildViewById(rootView, id);
            if (cbNoTag == null) {
                break missingId;
            }
            id = R.id.et_amount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }
            id = R.id.tv_all;
            TextView tvAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }
            id = R.id.tv_available;
            TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailable == null) {
                break missingId;
            }
            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.tv_receive_amount;
            TextView tvReceiveAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveAmount == null) {
                break missingId;
            }
            id = R.id.btn_withdraw;
            Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }
            // Reached only after all twenty-two lookups succeeded; the LinearLayout cast throws
            // ClassCastException if the layout's root is another type.
            return new ActivityWithdrawBinding((LinearLayout) rootView, ivCoinLogo, tvCoinName, tvHistory, layoutStaking, tvStakingTip, layoutSynthetic, tokenSelector, tvChainName, gridChain, etAddress, ivScanAddress, ivAddressBook, layoutTag, etTag, ivScanTag, cbNoTag, etAmount, tvAll, tvAvailable, tvFee, tvReceiveAmount, btnWithdraw);
        }
        // getResourceName turns the numeric id into its full resource name, such as one ending in
        // id/et_tag, so the message is readable rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
