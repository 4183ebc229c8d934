/*
 * Runs a once-per-second countdown with RxJava, observed on the main thread and fed to a
 * TimerObserver that takes this ViewModel; startCountDown replaces any running timer, and clearing
 * the ViewModel disposes it.
 */
package io.garvotix.exchange.base.viewmodel;

import androidx.lifecycle.MutableLiveData;

import countdown.CountDownMapper;

import app.callback2.TimerObserver;

import io.garvotix.exchange.account.ui.login.reset.CountDownMatcher;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountDownTimeViewModel extends AutoDisposViewModel {


    public final MutableLiveData timeLiveData = new MutableLiveData();


    public Disposable timerDisposable;


    public final void startCountDown(long countDownTimeSecond) {
        // Disposing the previous timer first keeps two countdowns from ticking into the same
        // ViewModel when startCountDown is called again.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // The count is countDownTimeSecond + 1 so both ends are emitted: for 3 the source emits 0,
        // 1, 2, 3 at 0, 1, 2 and 3 seconds.
        final long start = 0;
        /**
         * intervalRange(long start, ong count, long initialDelay, long period, TimeUnit unit)
         * initialDelay:第一次延时时间 这里为0
         * period:间隔时间（每个多少秒执行一次任务）这里为1
         */
        Observable.intervalRange(start, countDownTimeSecond + 1, 0, 1, TimeUnit.SECONDS)
                .map(new CountDownMapper(countDownTimeSecond))
                .takeUntil(new CountDownMatcher())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerObserver(this, 0));

    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // timerDisposable is held outside the composite that super.onCleared clears, so it needs
        // its own dispose here.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

    }
}
