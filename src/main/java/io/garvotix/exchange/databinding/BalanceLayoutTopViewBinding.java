/*
 * Binds the balance summary panel: two check boxes, two balance text views, and four text views
 * for transfer, deposit, withdraw and history. BalanceFragmentMainBinding calls bind on its
 * layout_top_view child, so this class serves both standalone inflation and that nested case; in
 * either, the given root must be a LinearLayout holding all eight children.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class BalanceLayoutTopViewBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Both check boxes must be CheckBox or a subclass; the typed lookup fails with
     * ClassCastException on any other class.
     */
    @NonNull public final CheckBox cbHideCoin;
    @NonNull public final CheckBox cbUsdtBtc;
    @NonNull public final TextView tvBalanceCount;
    @NonNull public final TextView tvBalanceCountCny;
    @NonNull public final TextView tvCapitalTransfer;
    @NonNull public final TextView tvCoinDeposit;
    @NonNull public final TextView tvCoinWithdraw;
    @NonNull public final TextView tvTransferHistory;

    /**
     * Stores the eight views unchecked; the guarantee that none is null comes from bind, which is
     * also how BalanceFragmentMainBinding obtains an instance.
     */
    public BalanceLayoutTopViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbHideCoin,
            @NonNull CheckBox cbUsdtBtc, @NonNull TextView tvBalanceCount,
            @NonNull TextView tvBalanceCountCny, @NonNull TextView tvCapitalTransfer,
            @NonNull TextView tvCoinDeposit, @NonNull TextView tvCoinWithdraw,
            @NonNull TextView tvTransferHistory) {
        this.rootView = rootView;
        this.cbHideCoin = cbHideCoin;
        this.cbUsdtBtc = cbUsdtBtc;
        this.tvBalanceCount = tvBalanceCount;
        this.tvBalanceCountCny = tvBalanceCountCny;
        this.tvCapitalTransfer = tvCapitalTransfer;
        this.tvCoinDeposit = tvCoinDeposit;
        this.tvCoinWithdraw = tvCoinWithdraw;
        this.tvTransferHistory = tvTransferHistory;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static BalanceLayoutTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the panel gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BalanceLayoutTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Used only for standalone inflation; when reached through BalanceFragmentMainBinding the
        // panel already exists in that tree and only bind runs on it. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.balance_layout_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalanceLayoutTopViewBinding bind(@NonNull View rootView) {
        int id;
        // If tv_coin_deposit, the sixth check, is the only view missing, five lookups succeed and
        // the exception names tv_coin_deposit; under BalanceFragmentMainBinding that exception
        // escapes its bind before its loading_view check.
        missingId: {
            id = R.id.cb_hide_coin;
            CheckBox cbHideCoin = ViewBindings.findChildViewById(rootView, id);
            if (cbHideCoin == null) {
                break missingId;
            }
            id = R.id.cb_usdt_btc;
            CheckBox cbUsdtBtc = ViewBindings.findChildViewById(rootView, id);
            if (cbUsdtBtc == null) {
                break missingId;
            }
            id = R.id.tv_balance_count;
            TextView tvBalanceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceCount == null) {
                break missingId;
            }
            id = R.id.tv_balance_count_cny;
            TextView tvBalanceCountCny = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceCountCny == null) {
                break missingId;
            }
            id = R.id.tv_capital_transfer;
            TextView tvCapitalTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvCapitalTransfer == null) {
                break missingId;
            }
            id = R.id.tv_coin_deposit;
            TextView tvCoinDeposit = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinDeposit == null) {
                break missingId;
            }
            id = R.id.tv_coin_withdraw;
            TextView tvCoinWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinWithdraw == null) {
                break missingId;
            }
            id = R.id.tv_transfer_history;
            TextView tvTransferHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferHistory == null) {
                break missingId;
            }
            // The cast needs the panel's root to be a LinearLayout; in the nested case this is the
            // layout_top_view view found by BalanceFragmentMainBinding.
            return new BalanceLayoutTopViewBinding((LinearLayout) rootView, cbHideCoin, cbUsdtBtc,
                    tvBalanceCount, tvBalanceCountCny, tvCapitalTransfer, tvCoinDeposit, tvCoinWithdraw,
                    tvTransferHistory);
        }
        // id still holds the id of the failed lookup, so the resource name identifies exactly
        // which panel view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
