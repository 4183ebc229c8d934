/*
 * Sets the enabled state of the bind fragment's confirm button from an RxJava stream. In mode 0
 * the item is text, and the button is enabled when the text is non-empty; in any other mode the
 * item is a Boolean and is applied directly.
 */
package bind;

import android.text.TextUtils;

import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.reactivex.functions.Consumer;

public final class ButtonEnabledConsumer implements Consumer {
    public final int mode;
    public final BindFragment fragment;

    public ButtonEnabledConsumer(BindFragment bindFragment, int mode) {
        this.mode = mode;
        this.fragment = bindFragment;
    }

    @Override  // io.reactivex.functions.Consumer
    public final void accept(Object object) {
        switch(this.mode) {
            case 0: {
                // TextUtils.isEmpty treats null as empty, so a null CharSequence disables the
                // button.
                boolean hasText = !TextUtils.isEmpty(((CharSequence)object));
                fragment.binding.confirmButton.setEnabled(hasText);
                return;
            }
            default: {
                boolean enabled = ((Boolean)object).booleanValue();
                fragment.binding.confirmButton.setEnabled(enabled);
                return;
            }
        }
    }
}
