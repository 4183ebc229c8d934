/*
 * Serves as an RxJava Consumer for PelneBexFragment, with kind selecting the action: 0 sets the
 * bind button's enabled state from a Boolean, and any other kind treats the value as a saved
 * file's Uri, asks the media scanner to index it through the host activity and shows a
 * save-success toast.
 */
package app.pelnebex.handlers;

import android.content.Intent;
import android.net.Uri;

import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.fubit.exchange.R;
import io.reactivex.functions.Consumer;

import toast.ToastUtil;

public final class PelneBexFragmentConsumer implements Consumer {
    public final int kind;
    public final PelneBexFragment fragment;

    public PelneBexFragmentConsumer(PelneBexFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        // ActionConsumer's permission branch creates kind 1 to receive the Uri of the saved file.
        switch (this.kind) {
            case 0: {
                Boolean isButtonEnable = (Boolean) value;
                this.fragment.binding.btnBind.setEnabled(isButtonEnable);
                break;
            }
            default: {
                Uri uri = (Uri) value;
                this.fragment.getHostActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                ToastUtil.show(this.fragment.getResources().getString(R.string.app_save_success));
                break;
            }
        }
    }
}
