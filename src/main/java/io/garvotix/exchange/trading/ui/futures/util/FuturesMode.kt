/*
 * Lists the futures account modes with their string codes and maps each code to a localized label
 * read through the application instance.
 */
package io.garvotix.exchange.trading.ui.futures.util

import io.garvotix.exchange.core.BMApplication
import io.fubit.exchange.R

enum class FuturesMode(val v:String){
    ONE_WAY("net"),
    HEDGE("hedge"),
    MULTI("multi");

    /**
     * Any code other than net or hedge, here only MULTI, falls to the multi label.
     */
    fun getName() = when(v){
        "net" -> BMApplication.instance.getString(R.string.app_futures_account_mode_one);
        "hedge" -> BMApplication.instance.getString(R.string.app_futures_account_mode_hedge);
        else -> BMApplication.instance.getString(R.string.app_futures_multi_mode);
    }
    fun isMulti() = v == "multi";
    fun isOneWay() = v == "net";
}
