package listener;

import app.invite.listener.InviteCodeSelectListener;
import app.text.model.ButtonClickListener;
import app.util.HelpLinks;

import io.garvotix.exchange.account.ui.invite.dialog.InviteFaceToFaceDialogFragment;
import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.mine.kyc.KycActivityLauncher;
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;

/**
 * Confirm buttons of dialogs that carry one number, chosen by kind:
 * 2 cancels the withdrawal in row [value] of the transaction list;
 * 3 follows up a withdrawal-limit error with code [value]: 400011 opens KYC, any other code
 * (400012) opens customer service;
 * 1 (code sheet selection) opens, for the code picked on the broker invite screen, the poster sheet
 * when [value] is 0 (join codes) or the face-to-face code dialog otherwise.
 */
public final class ValueDialogListener implements ButtonClickListener, InviteCodeSelectListener {

    private final int value;
    private final int kind;
    private final Object target;

    public ValueDialogListener(int value, int kind, Object target) {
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

    @Override
    public void onInviteCodeSelected(BrokerInviteCodeListResult code) {
        if (kind != 1) {
            throw new IllegalStateException("no selection action of kind " + kind);
        }
        InviteBrokerFragment fragment = (InviteBrokerFragment) target;
        if (code == null || code.getInviteCode() == null || code.getInviteCode().isEmpty()) {
            return;
        }
        if (value == 0) {
            InviteBottomDialogFragment.newInstance(code.getInviteCode())
                    .show(fragment.getChildFragmentManager(), "InviteBottomDialogFragment");
        } else {
            InviteFaceToFaceDialogFragment.newInstance(code.getInviteCode())
                    .show(fragment.getChildFragmentManager(), "InviteFaceToFaceDialogFragment");
        }
    }
}
