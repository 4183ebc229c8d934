/*
 * Tracks every activity for BMApplication and uses the shared counter to detect when the app moves
 * between foreground and background. Created and destroyed activities go into
 * application.activities. onActivityStarted and onActivityStopped keep startedActivityCount in
 * step. When the count reaches zero, wasInBackground is set and the socket is disconnected. The
 * next start clears the flag and reconnects. Pause records a time in LockSettings, and resume may
 * open a pattern or fingerprint lock screen.
 */
package io.garvotix.exchange.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import app.callback2.ActionConsumer
import app.datastate.DataResult
import toast.ToastUtil
import app.account2.AccountStore
import app.chart.KLineSettings
import app.analytics.Analytics
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper as LoginFragmentFunction
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.SplashActivity
import io.garvotix.exchange.main.lockactivity.PatternPasswordActivity
import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity
import io.garvotix.exchange.main.lockactivity.finger.FingerVerifyDialogActivity
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R
import io.reactivex.Observable
import app.futures.info.CacheRegistry
import app.lock.LockSettings
import app.network.NetworkErrorHandler
import app.websocket.WebSocketManager
import app.config.HostManagerHolder

import java.util.concurrent.TimeUnit

class AppLifecycleCallbacks(val application: BMApplication) : 
	Application.ActivityLifecycleCallbacks
{
	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
	{
		application.activities.add(activity)
	}
	
	override fun onActivityDestroyed(activity: Activity)
	{
		application.activities.remove(activity)
	}
	
	override fun onActivityPaused(activity: Activity)
	{
		if (activity is SplashActivity)
		{
			return
		}
		// Splash pauses return above and do not update the stored time.
		LockSettings.getInstance().lastTime = System.currentTimeMillis()
	}
	
	override fun onActivityResumed(activity: Activity)
	{
		// This check runs before the early return below, so it applies whether or not a lock
		// screen follows.
		if (activity is MainActivity || activity is KLineNewActivity)
		{
			WebSocketManager.getInstance().checkConnection()
		}
		
		// Lock, login, fingerprint and splash screens stop here, so resuming them never opens
		// another lock screen on top.
		if (
			activity is SplashActivity ||
			activity is PatternPasswordWordVerifyActivity ||
			activity is PatternPasswordActivity ||
			activity is LoginActivity ||
			activity is FingerVerifyDialogActivity
		)
		{
			return
		}
		
		// onActivityStarted has already counted this activity, so this only fails when no activity
		// is currently started.
		if (AccountStore.instance.isLoggedIn() && application.startedActivityCount >= 1)
		{
			if (LockSettings.getInstance().isAnswerValid() || LockSettings.getInstance().isFingerprintSet)
			{
				val lastTime = LockSettings.getInstance().getMmkv().decodeLong("last_time")
				// 5 days
				if (System.currentTimeMillis() - lastTime >= 432000000L)
				{
					LockSettings.getInstance().isNeedLock = true
					// When both a pattern answer and a fingerprint are set, the pattern screen is
					// chosen.
					if (LockSettings.getInstance().isAnswerValid())
					{
						PatternPasswordActivity.start(activity, 1)
					}
					else
					{
						activity.startActivity(
							Intent(activity, FingerVerifyDialogActivity::class.java)
						)
					}
				}
			}
		}
	}
	
	override fun onActivityStarted(activity: Activity)
	{
		// The increment comes first, and wasInBackground starts false. The first launch therefore
		// skips the reconnect below, and only a return after the count fell to zero triggers it.
		++application.startedActivityCount
		
		val isMain = activity is MainActivity
		if (isMain)
		{
			application.firstLaunch = false
		}
		
		if (application.wasInBackground)
		{
			application.wasInBackground = false
			
			WebSocketManager.getInstance().checkConnection()
			HostManagerHolder.getInstance().selectFastestHost()
			
			if (activity is KLineNewActivity)
			{
				// The previous result is cleared to an empty DataResult before switching to the
				// day interval and reloading.
				activity.klineViewModel.kLineResult.value = DataResult(null as Any?)
				activity.klineViewModel.setKTime(KLineSettings.getDayKTime())
				activity.refreshKLine()
				activity.refreshData()
			}
			if (isMain)
			{
				Analytics.logActivityScreen(activity as MainActivity, "首页")
				CacheRegistry.getProductCache().refresh()
			}
		}
	}
	
	override fun onActivityStopped(activity: Activity)
	{
		// Android starts the next activity before stopping the previous one, so switching screens
		// goes 1→2→1 and never reaches 0. Only leaving the app reaches 0.
		--application.startedActivityCount
		if (application.startedActivityCount == 0)
		{
			application.wasInBackground = true
			
			WebSocketManager.getInstance().disconnect()
			NetworkErrorHandler.getInstance()
			
			// Emits once after a 7-second delay on the io scheduler and passes through three
			// VerifyResultMapper stages. ActionConsumer(5) gets the result and ActionConsumer(6)
			// gets any error.
			Observable.just(1)
				.compose(RxSchedulersHelper.io())
				.delay(7, TimeUnit.SECONDS)
				.map(LoginFragmentFunction(7))
				.map(LoginFragmentFunction(8))
				.map(LoginFragmentFunction(9))
				.subscribe(ActionConsumer(5), ActionConsumer(6))
			
			// The toast appears only when the app is backgrounded from the login screen.
			if (activity is LoginActivity)
			{
				ToastUtil.show(
					application.resources.getString(R.string.app_secure_login_tips)
				)
			}
		}
	}
	
	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)
	{
	}
}
