package callbacks;

import app.text.model.ButtonClickListener;

import io.reactivex.functions.BiFunction;

/**
 * The app's stateless callbacks, chosen by kind: 23 and 24 are the back buttons of the rebate-rate
 * tip dialogs (the dialog closes itself, nothing else happens); 27 enables phone login once both
 * the phone number and the password are filled in.
 */
public final class StatelessCallbacks implements ButtonClickListener, BiFunction<CharSequence, CharSequence, Boolean> {

    private final int kind;

    public StatelessCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void onButtonClick() {
        switch (kind) {
            case 23: // InviteRefundRatioActivity: commission-rate tip
            case 24: // InviteHistroyFragment: rebate-rate tip
                return;
            default:
                throw new IllegalStateException("no button action of kind " + kind);
        }
    }

    @Override
    public Boolean apply(CharSequence phone, CharSequence password) {
        switch (kind) {
            case 27:
                return phone.length() > 0 && password.length() > 0;
            default:
                throw new IllegalStateException("no combiner of kind " + kind);
        }
    }
}
