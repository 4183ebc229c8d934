/*
 * Observer for a countdown stream of Long ticks that serves two owners, chosen by kind. With kind
 * 0 the target is a CountDownTimeViewModel: its timeLiveData receives each tick and 0 on
 * completion. With any other kind the target is a SplashActivity, which is finished on completion,
 * on error, or early once both product caches hold products. onSubscribe stores the Disposable on
 * the target so the owner can hold the running timer. The target's type must match kind, or each
 * cast throws ClassCastException.
 */
package app.callback2;

import app.futures.info.CacheRegistry;

import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel;
import io.garvotix.exchange.main.SplashActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class TimerObserver implements Observer {
    public final int kind;
    public final Object target;
 
    public TimerObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        switch (kind) {
            case 0:
                CountDownTimeViewModel timeViewModel = (CountDownTimeViewModel) target;
                timeViewModel.timerDisposable = d;
                break;  
            default: 
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.countDownDisposable = d;
                break;
        }
    }

    @Override
    public final void onNext(Object l) {
        switch (kind) {
            case 0:
                tick((Long) l);
                break;
            default:
                tick((Long) l);
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (kind) {
            case 0:
                // Kind 0 ignores errors: timeLiveData keeps the last tick and no 0 is set.
                break;  
            default:
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.finishSplash();
                break; 
        }
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
                CountDownTimeViewModel timeViewModel = (CountDownTimeViewModel) target;
                timeViewModel.timeLiveData.setValue(0L);
                break;  
            default:
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.finishSplash();
                break;
        }
    }

    /**
     * Called from onNext for both kinds after the value is cast to Long.
     */
    public final void tick(Long t) {
        switch (kind) {
            case 0:
                CountDownTimeViewModel timeViewModel = (CountDownTimeViewModel) target;
                timeViewModel.timeLiveData.setValue(t);
                break;  
            default:
                SplashActivity splashActivity = (SplashActivity) target;
                // Example: with both caches non-empty, ticks 0, 1 and 2 do nothing, and tick 3 is
                // the first to call finishSplash. The check repeats on every later tick while the
                // condition holds. t is the emitted value, not measured time.
                CacheRegistry.getInstance();
                // 两份产品缓存都已加载且已过2秒时提前结束
                if (!CacheRegistry.getProductCache().products.isEmpty() && !CacheRegistry.getFuturesProductCache().products.isEmpty() && t > 2)
                    splashActivity.finishSplash();
                break;
        }
    }

}
