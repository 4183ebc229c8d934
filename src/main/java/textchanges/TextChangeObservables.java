package textchanges;

import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * Text of a field as an Observable (RxBinding's RxTextView.textChanges): the current text on
 * subscribe, then the text after every change.
 */
public final class TextChangeObservables {

    private TextChangeObservables() {
    }

    public static InitialValueObservable<CharSequence> textChanges(TextView view) {
        return RxTextView.textChanges(view);
    }
}
