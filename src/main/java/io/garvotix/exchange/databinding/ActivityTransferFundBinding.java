/*
 * Binds the fund transfer form under a LinearLayout root. It holds back and swap icons, history,
 * from and to labels, a coin picker row with a logo and name, an amount EditText, an "all" label,
 * an available-balance label and a confirm Button. An instance comes from inflate, which calls
 * bind, or from bind called directly on an existing tree. bind checks twelve child ids one after
 * another and builds the binding only when all twelve are present, so the public fields are never
 * null on a returned instance. The fields are final, so a binding stays tied to the tree it was
 * built from, and a new tree needs a new call to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTransferFundBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvHistory;
    @NonNull public final TextView tvFrom;
    @NonNull public final ImageView ivSwap;
    @NonNull public final TextView tvTo;
    @NonNull public final LinearLayout layoutCoin;
    @NonNull public final ImageView ivCoinLogo;
    @NonNull public final TextView tvCoinName;
    @NonNull public final EditText etAmount;
    @NonNull public final TextView tvAll;
    @NonNull public final TextView tvAvailable;
    /**
     * The constructor takes its arguments in the same order as these declarations. Adding a view
     * means updating the fields, the constructor parameters and the constructor call in bind
     * together.
     */
    @NonNull public final Button btnConfirm;

    public ActivityTransferFundBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvHistory, @NonNull TextView tvFrom, @NonNull ImageView ivSwap, @NonNull TextView tvTo, @NonNull LinearLayout layoutCoin, @NonNull ImageView ivCoinLogo, @NonNull TextView tvCoinName, @NonNull EditText etAmount, @NonNull TextView tvAll, @NonNull TextView tvAvailable, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvHistory = tvHistory;
        this.tvFrom = tvFrom;
        this.ivSwap = ivSwap;
        this.tvTo = tvTo;
        this.layoutCoin = layoutCoin;
        this.ivCoinLogo = ivCoinLogo;
        this.tvCoinName = tvCoinName;
        this.etAmount = etAmount;
        this.tvAll = tvAll;
        this.tvAvailable = tvAvailable;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferFundBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a root with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching even when attachToParent is true, then attaches with addView.
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_transfer_fund, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferFundBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block whose breaks skip the return. On exit, id holds the first id whose lookup
        // returned null.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }
            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }
            id = R.id.iv_swap;
            ImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }
            id = R.id.tv_to;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }
            // layout_coin is looked up separately from its icon and name children, and all three
            // must exist.
            id = R.id.layout_coin;
            LinearLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoin == null) {
                break missingId;
            }
            id = R.id.iv_coin_logo;
            ImageView ivCoinLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinLogo == null) {
                break missingId;
            }
            id = R.id.tv_coin_name;
            TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinName == null) {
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
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded. The LinearLayout cast throws
            // ClassCastException if the inflated root is another type.
            return new ActivityTransferFundBinding((LinearLayout) rootView, ivBack, tvHistory, tvFrom, ivSwap, tvTo, layoutCoin, ivCoinLogo, tvCoinName, etAmount, tvAll, tvAvailable, btnConfirm);
        }
        // For example, with tv_available absent, id is R.id.tv_available and the message ends with
        // that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
