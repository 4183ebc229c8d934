/*
 * Sends events to Firebase Analytics through the FirebaseAnalytics instance obtained from the
 * application. Each event method builds an optional parameter Bundle and hands it to logEvent2,
 * which forwards the name and bundle unchanged. setUserId2 is the only method that goes to
 * Firebase directly.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingType

object Analytics {
    @JvmStatic
    fun logSimpleEvent(eventName: String) {
        // A null bundle logs the event with no parameters.
        logEvent2(null, eventName)
    }

    @JvmStatic
    fun logEvent2(bundle: Bundle?, eventName: String) {
        val fire = FirebaseAnalytics.getInstance(BMApplication.instance)
        fire.logEvent(eventName, bundle)
    }

    @JvmStatic
    fun logOrderPlaced(exchangeType: ExchangeType, tradingType: TradingType, marketTradeType: MarketTradeType) {
        val bundle = Bundle()
        bundle.putString("side", tradingType.tradingTypeName)
        // True only for AMOUNT; every other market trade type logs false.
        bundle.putBoolean("isAmount", marketTradeType == MarketTradeType.AMOUNT)
        // Only CASH, FUTURES and MARGIN produce an event, each under its own fixed name; any other
        // exchange type logs nothing.
        when (exchangeType) {
            ExchangeType.CASH -> {
                logEvent2(bundle, "现货市价下单接口成功")
            }
            ExchangeType.FUTURES -> {
                logEvent2(bundle, "合约市价下单接口成功")
            }
            ExchangeType.MARGIN -> {
                logEvent2(bundle, "杠杆市价下单接口成功")
            }
            else -> {
            }
        }
    }

    @JvmStatic
    fun logKlineClick(time: String) {
        // The time string is the single parameter, under the key "category".
        val bundle = bundleOf("category" to time)
        logEvent2(bundle, "k线按钮点击")
    }

    @JvmStatic
    fun setUserId2(userId: String) {
        FirebaseAnalytics.getInstance(BMApplication.instance).setUserId(userId)
    }

    // 记录进入Activity界面
    @JvmStatic
    fun logActivityScreen(activity: Activity, name: String) {
        // Only the simple class name is recorded, so same-named classes in different packages
        // report the same screen class.
        logScreenView(name, activity.javaClass.simpleName)
    }

    // 记录进入Fragment界面
    @JvmStatic
    fun logFragmentScreen(fragment: Fragment, name: String) {
        logScreenView(name, fragment.javaClass.simpleName)
    }

    @JvmStatic
    fun logScreenView(screenName: String, screenClass: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)

        // Uses Firebase's predefined screen_view event with its standard name and class keys.
        Analytics.logEvent2(bundle, FirebaseAnalytics.Event.SCREEN_VIEW)
    }
}
