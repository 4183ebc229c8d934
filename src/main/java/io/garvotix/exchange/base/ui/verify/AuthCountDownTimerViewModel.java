/*
 * Holds a countdown shared by verification dialogs: LiveData for the remaining seconds and a
 * finished flag, plus two Rx subscriptions, countDownDisposable and timeoutDisposable. dispose
 * stops either or both, and onCleared stops both.
 */
package io.garvotix.exchange.base.ui.verify;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.disposables.Disposable;

public class AuthCountDownTimerViewModel extends AutoDisposViewModel {

    public MutableLiveData<Long> countDownSeconds = new MutableLiveData<>();
    public MutableLiveData<Boolean> countDownFinished = new MutableLiveData<>();
    public Disposable countDownDisposable;
    public Disposable timeoutDisposable;

    /**
     * Each flag picks one subscription; a null or already disposed one is skipped, so repeated
     * calls do nothing more.
     */
    public final void dispose(boolean disposeTimeout, boolean disposeCountDown) {
        if (disposeCountDown && countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        if (disposeTimeout && timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        dispose(true, true);
    }
}
