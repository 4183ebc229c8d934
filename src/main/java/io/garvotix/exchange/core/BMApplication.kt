/*
 * The Application class, holding the state that AppLifecycleCallbacks reads and writes: the
 * activity list, the started-activity count and the background flag. It keeps the font scale at 1
 * and applies the saved language on attach and on configuration change. onCreate sets the shared
 * instance first. Only in the process named io.fubit.exchange does it set up storage, caches,
 * network clients, theme, analytics and the install referrer, and register the lifecycle
 * callbacks. Push setup runs in every process. The companion gives static access to the instance,
 * the account refresh and crash logging.
 */
package io.garvotix.exchange.core

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate

import cn.jiguang.privates.core.api.Address
import cn.jiguang.privates.core.api.JCorePrivatesApi
import cn.jiguang.privates.push.api.JPushPrivatesApi

import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV

import app.callback2.ActionConsumer
import toast.ToastUtil
import app.account2.AccountStore
import app.analytics.ReferrerClientHolder
import app.analytics.InstallReferrerTracker
import indicator.DarkIndicatorStyle
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.utils.ProcessUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner
import io.garvotix.library.core.BaseCoreApplication
import io.garvotix.library.core.language.LanguageArray
import io.garvotix.library.core.language.LocalManageUtil
import io.reactivex.plugins.RxJavaPlugins
import app.futures.info.CacheRegistry
import app.futures.info.LifecycleCallbacks
import app.network.ApiClientHolder
import app.api.AccountApi
import app.api.AuthReferralApi
import app.config.HostManagerHolder

import java.util.LinkedList

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class BMApplication : BaseCoreApplication()
{
	/**
	 * Holds activities in order of creation, so last is the newest. Entries are added on create
	 * and removed on destroy.
	 */
	val activities: LinkedList<Activity> = LinkedList<Activity>()
	/**
	 * Set only in the main process during onCreate. Reading it in any other process throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var marketAllViewModel: MarketAllViewModel
	/**
	 * Cleared once MainActivity starts.
	 */
	var firstLaunch = true
	
	var wasInBackground: Boolean = false
	/**
	 * Changed only by AppLifecycleCallbacks, which is registered in the main process alone.
	 */
	var startedActivityCount: Int = 0
	
	/**
	 * SupervisorJob keeps one failed child from cancelling the others. Work runs on the IO
	 * dispatcher.
	 */
	val appScope =
		CoroutineScope(SupervisorJob() + Dispatchers.IO)
	
	override fun attachBaseContext(base: Context)
	{
		// The saved language is wrapped in before super, so resources use that locale from the
		// start.
		super.attachBaseContext(
			LocalManageUtil.wrapContext(
				base, LocalManageUtil.getSavedLanguage(base)
			)
		)
	}
	
	/**
	 * Waits 800 ms off the main thread, then on main passes json to PushNavigator with the newest
	 * tracked activity. If context is null or no activity is tracked, nothing navigates.
	 */
	fun delayGo(context: Context?, json: JSONObject?)
	{
		json?.toString()
		
		// Exceptions from the launched coroutine are dropped here and are not reported further.
		val handler = CoroutineExceptionHandler { _, _ -> }
		appScope.launch(handler) {
			delay(800)
			
			withContext(Dispatchers.Main) {
				if (context != null && activities.isNotEmpty())
				{
					if (activities.isNotEmpty())
					{
						PushNavigator.navigate(activities.last, json)
					} else {
						PushNavigator.navigate(context as Activity, json)
					}
				}
				else
				{
					activities.size
				}
			}
		}
	}
	
	/**
	 * Forces fontScale to 1 so the system font-size setting does not change layouts. For example,
	 * 1.3 is reset to 1.0 and written back into the same Resources.
	 */
	override fun getResources(): Resources
	{
		val res = super.getResources()
		if (res != null && res.configuration.fontScale != 1F)
		{
			val newConfig = res.configuration
			newConfig.fontScale = 1F
			res.updateConfiguration(newConfig, res.displayMetrics)
		}
		return res
	}
	
	/**
	 * Reapplies the saved language after any configuration change. An unknown tag falls back to
	 * the English short tag.
	 */
	override fun onConfigurationChanged(newConfig: Configuration)
	{
		super.onConfigurationChanged(newConfig)
		val locale = LocalManageUtil.getSavedLanguage(this)
		
		val savedLanguage =
			if (!LocalManageUtil.localeMap.containsKey(locale))
			{
				LanguageArray.ENGLISH.shortTag
			}
			else
			{
				locale
			}
		
		val res = resources
		val configuration = res.configuration
		val targetLocale = LocalManageUtil.localeFor(savedLanguage)
		targetLocale.language
		configuration.setLocale(targetLocale)
		res.updateConfiguration(configuration, res.displayMetrics)
	}
	
	override fun onCreate()
	{
		super.onCreate()
		BaseCoreApplication.instance = this
		// The name is compared case-insensitively. A null process name counts as a mismatch and
		// takes the else branch.
		if (ProcessUtil.getCurrentProcessName(this)?.equals("io.fubit.exchange", true) == true)
		{
			try
			{
				// A failed native load is ignored. defaultMMKV can then be null, and the check
				// below allows for that.
				MMKV.initialize(this)
			}
			catch (ignore: UnsatisfiedLinkError)
			{
			}
			
			marketAllViewModel = MarketAllViewModel(this)
			CacheRegistry.getInstance()
			// Only cache callbacks that implement LifecycleCallbacks receive onAppCreate.
			CacheRegistry.cache.forEach { (_, cacheCallbacks) ->
				if (cacheCallbacks is LifecycleCallbacks)
				{
					cacheCallbacks.onAppCreate()
				}
			}
			
			ApiClientHolder.retrofit = ApiClientHolder.createRetrofit()
			ApiClientHolder.service = ApiClientHolder.createService(AccountApi::class.java)
			
			SmartRefreshLayout.setDefaultRefreshHeaderCreator(BitmapCombiner(0x00000011))
			SmartRefreshLayout.setDefaultRefreshFooterCreator(BitmapCombiner(0x00000012))
			
			// Undeliverable RxJava errors go to this consumer instead of the default handler,
			// which rethrows them.
			RxJavaPlugins.setErrorHandler(ActionConsumer(0x00000002))
			
			AppCompatDelegate.setDefaultNightMode(
				ConfigManager.getInstance().themeModel
			)
			ConfigManager.getInstance().loadDefaultCurrency()
			
			ToastUtil.init(
				this,
				DarkIndicatorStyle(
					ConfigManager.getInstance().themeModel == AppCompatDelegate.MODE_NIGHT_YES
				)
			)
			
			// Only MODE_NIGHT_YES counts as dark. Every other mode, including follow-system,
			// reports lightVersion.
			val isDarkVersion = ConfigManager.getInstance().themeModel == AppCompatDelegate.MODE_NIGHT_YES
			
			FirebaseAnalytics.getInstance(instance)
				.setUserProperty("theme", if (isDarkVersion) "darkVersion" else "lightVersion")
			FirebaseAnalytics.getInstance(instance)
				.setUserProperty("from", "enterprise")
			
			
			FirebaseAnalytics.getInstance(instance)
				.setUserProperty("user_host", HostManagerHolder
					.getInstance().hostStore.fastHost
				)
			
			FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
			
			val mmkv = MMKV.defaultMMKV()
			// The referrer is queried while has_installReferrer is false, or on every start if
			// MMKV is unavailable.
			if (mmkv == null || !mmkv.decodeBool("has_installReferrer", false))
			{
				val referrerClient = InstallReferrerClient.newBuilder(this).build()
				ReferrerClientHolder.referrerClient = referrerClient
				referrerClient.startConnection(InstallReferrerTracker)
			}
			
			// Registered last, so activity tracking starts only after the setup above. Other
			// processes never track activities.
			registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
		}
		else
		{
			// Other processes skip all of the setup above but still reach the push configuration
			// below.
			Log.e("PUSH_LOG", "enter the service process!")
		}
		
		// Push is configured in every process, including the main one.
		JCorePrivatesApi.configAddress(
			this,
			Address()
				.setDefaultHost("jpush-ws.pushhost.example")
				.setDefaultPort(3000)
				.setDefaultReportUrl("https://jpush-report.pushhost.example/v3/report")
		)
		
		JCorePrivatesApi.configDebugMode(this, true)
		JPushPrivatesApi.init(this)
	}
	
	companion object
	{
		// Valid only after onCreate has set BaseCoreApplication.instance.
		@JvmStatic
		val instance: BMApplication
			get() = BaseCoreApplication.instance as BMApplication
		
		@JvmStatic
		fun refreshAccountInfo()
		{
			// Logged-out users send no request.
			if (!AccountStore.instance.isLoggedIn())
			{
				return
			}
			
			// The result of the checkBroker call goes to ActionConsumer(1). subscribe has no error
			// callback, so RxJava routes any error to the global handler set in onCreate.
			ApiClientHolder.createService(
				AuthReferralApi::class.java
			).checkBroker()
				.compose(RxSchedulersHelper.io_main())
				.compose(RxSchedulersHelper.ObsHandHttpResult())
				.doOnNext(ActionConsumer(0x00000001))
				.subscribe()
		}
		
		@JvmStatic
		fun logException(throwable: Throwable)
		{
			// Records the throwable as a non-fatal event; the app keeps running.
			FirebaseCrashlytics.getInstance().recordException(throwable)
		}
	}
}
