package com.google.android.material.sidesheet;

import app.text.model.ButtonClickListener;
import app.util.HelpLinks;

import io.garvotix.exchange.account.ui.mine.kyc.KycActivityLauncher;
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;

/**
 * Confirm buttons of dialogs that carry one number, chosen by kind:
 * 2 cancels the withdrawal in row [value] of the transaction list;
 * 3 follows up a withdrawal-limit error with code [value]: 400011 opens KYC, any other code
 * (400012) opens customer service.
 */
public final class c_2 implements ButtonClickListener {

    private final int value;
    private final int kind;
    private final Object target;

    public c_2(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onButtonClick() {
        switch (kind) {
            case 2: {
                TransactionListFragment fragment = (TransactionListFragment) target;
                Transactions transaction = (Transactions) fragment.adapter.getData().get(value);
                fragment.viewModel.cancelWithdraw(transaction);
                return;
            }
            case 3: {
                WithdrawActivity activity = (WithdrawActivity) target;
                if (value == 400011) {
                    KycActivityLauncher.start(activity);
                } else {
                    HelpLinks.openContactService(activity);
                }
                return;
            }
            default:
                throw new IllegalStateException("no button action of kind " + kind);
        }
    }
}
