package rxwidget;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

/**
 * Checked state of a check box or switch as an Observable (RxBinding's
 * RxCompoundButton.checkedChanges): the current state on subscribe, then every change.
 */
public final class CheckedChangeObservables {

    private CheckedChangeObservables() {
    }

    public static InitialValueObservable<Boolean> checkedChanges(CompoundButton view) {
        return RxCompoundButton.checkedChanges(view);
    }
}
