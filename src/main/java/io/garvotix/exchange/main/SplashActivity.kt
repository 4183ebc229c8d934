package io.garvotix.exchange.main

import android.content.Intent
import android.os.Bundle
import app.callback2.TimerObserver
import io.garvotix.exchange.base.ui.BaseActivity
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The launcher screen. A one-second timer (TimerObserver kind 1) ends it early once both product
 * caches are filled and more than 2 s have passed; otherwise it ends when the timer completes or
 * fails. It then opens MainActivity.
 */
class SplashActivity : BaseActivity() {

    /** Set by TimerObserver.onSubscribe. */
    @JvmField
    var countDownDisposable: Disposable? = null

    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Observable.interval(1, TimeUnit.SECONDS)
            .take(MAX_SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TimerObserver(this, 1))
    }

    /** Opens MainActivity once and closes the splash screen. */
    fun finishSplash() {
        if (finished) return
        finished = true
        countDownDisposable?.dispose()
        val main = Intent(this, MainActivity::class.java)
        // Extras the launcher was started with (e.g. from a notification) go on to the main screen.
        intent?.extras?.let { main.putExtras(it) }
        startActivity(main)
        finish()
    }

    override fun onDestroy() {
        countDownDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        /** The longest the splash screen stays when the product caches do not fill. */
        private const val MAX_SECONDS = 5L
    }
}
