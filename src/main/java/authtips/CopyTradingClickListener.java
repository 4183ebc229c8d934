package authtips;

import android.view.View;

import io.garvotix.exchange.account.ui.mine.kyc.dialog.AuthTipsBottomDialogFragment;

/**
 * The two ways out of the verification tips sheet: 0 the "got it" button, 1 the close icon. Both
 * close the sheet.
 */
public final class CopyTradingClickListener implements View.OnClickListener {
    public final AuthTipsBottomDialogFragment fragment;
    public final int kind;

    public CopyTradingClickListener(AuthTipsBottomDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
