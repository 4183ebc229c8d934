/*
 * Opens an explanation dialog for one of three collateral terms, chosen by kind: 0 the contract
 * asset, 1 the discount factor, and any other kind the conversion factor. Each branch builds a
 * SampleDialogFragment the same way. It gets a title and explanation from resources, the cancel
 * button is hidden, a single acknowledge button is kept, and the dialog is shown through the
 * fragment's parent fragment manager.
 */
package app.futures.ui;

import android.view.View;

import io.garvotix.exchange.balance.ui.future.FuturesCollateralInfoFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.fubit.exchange.R;

import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner;

public final class FuturesCollateralClickListener implements View.OnClickListener {
    public final int kind;
    public final FuturesCollateralInfoFragment fragment;

    public FuturesCollateralClickListener(FuturesCollateralInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            SampleDialogFragment dialog = SampleDialogFragment.newInstance();
            dialog.title = fragment.getResources().getString(R.string.app_futures_contract_asset);
            dialog.content = fragment.getResources().getString(R.string.app_futures_contract_asset_explain);
            // With cancel hidden, the acknowledge button is the dialog's only button.
            dialog.hideCancelButton = true;
            String string = fragment.getString(R.string.app_balance_dialog_lock_know);
            // Each term gets its own BitmapCombiner as the button listener, built with 8, 9 or 10
            // depending on the term.
            dialog.buttonClickListener = new BitmapCombiner(8);
            dialog.okText = string;
            // The fields are all set before show is called, and each click builds a fresh instance
            // through newInstance.
            dialog.show(fragment.getParentFragmentManager(), "");
        } else if (kind == 1) {
            SampleDialogFragment dialog = SampleDialogFragment.newInstance();
            dialog.title = fragment.getResources().getString(R.string.app_futures_contract_discount_factor);
            dialog.content = fragment.getResources().getString(R.string.app_futures_contract_discount_factor_explain);
            dialog.hideCancelButton = true;
            String string = fragment.getString(R.string.app_balance_dialog_lock_know);
            dialog.buttonClickListener = new BitmapCombiner(9);
            dialog.okText = string;
            dialog.show(fragment.getParentFragmentManager(), "");
        } else {
            SampleDialogFragment dialog = SampleDialogFragment.newInstance();
            dialog.title = fragment.getResources().getString(R.string.app_futures_contract_conversion_factor);
            dialog.content = fragment.getResources().getString(R.string.app_futures_contract_conversion_factor_explain);
            dialog.hideCancelButton = true;
            String string = fragment.getString(R.string.app_balance_dialog_lock_know);
            dialog.buttonClickListener = new BitmapCombiner(10);
            dialog.okText = string;
            dialog.show(fragment.getParentFragmentManager(), "");
        }
    }
}
