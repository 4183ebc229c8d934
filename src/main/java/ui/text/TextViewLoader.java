/*
 * Sets text on a TextView through an Rx pipeline.
 */
package ui.text;

import android.text.TextUtils;
import android.widget.TextView;

import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

import app.country.search.DispatchConsumer;

public final class TextViewLoader {

    /**
     * Empty text or a null view does nothing. Otherwise the text passes through the io_main
     * transformer to a DispatchConsumer built with the view and 15.
     */
    public static void setTextAsync(final TextView textView, String text) {
        if (TextUtils.isEmpty(text) || textView == null) {
            return;
        }

        Observable.just(text)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DispatchConsumer(textView, 15));
    }
}
