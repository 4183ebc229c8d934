/*
 * RxJava Consumer for the app share bottom sheet that ignores the emitted value and acts on the
 * text captured at construction. Action 0 copies the text through Utils and shows a copy-success
 * toast. Any other action opens the system share chooser for the text.
 */
package account.listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.garvotix.exchange.account.ui.mine.AppShareBottomDialogFragment;
import io.garvotix.exchange.utils.Utils;
import io.fubit.exchange.R;
import io.reactivex.functions.Consumer;

import toast.ToastUtil;

public final class ShareConsumer implements Consumer {

    public final int action;

    public final AppShareBottomDialogFragment fragment;

    public final String text;

    public ShareConsumer(AppShareBottomDialogFragment fragment, String text, int action) {
        this.action = action;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void accept(Object value) {

        switch (action) {
            case 0:
                Utils.copyTranscationText(text, fragment.getContext());
                String message = fragment.getResources().getString(R.string.app_commot_copy_success);
                ToastUtil.show(message);
                break;

            default:
                // An ACTION_SEND intent with EXTRA_TEXT and type text/plain, wrapped in a chooser
                // titled "Share text", lets the user pick any app that accepts shared text.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setType("text/plain");
                fragment.startActivity(Intent.createChooser(intent, "Share text"));
                break;
        }
    }
}
