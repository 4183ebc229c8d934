/*
 * Applies trader-settings LiveData results by kind: 0 handles the save response and any other kind
 * handles the loaded settings detail. Both pass the result to updateLoading first, and both set
 * the switches only from a TraderInfoDetail, where only the value 1 turns a switch on.
 */
package io.garvotix.exchange.trading.copytrading.trader

import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoDetail

class TraderSettingObserver(
    private val activity: TraderSettingActivity,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                val result = t as DataResult<*>
                activity.updateLoading(result, true)
                if (result.isSuccess) {
                    activity.finish()
                } else if (result.isError) {
                    val viewModel = activity.viewModel
                    val value = viewModel.detailState.value as DataResult<*>?
                    if (value != null) {
                        val obj = value.data as TraderInfoDetail?
                        if (obj != null) {
                            // A value of 1 turns the switch on, and 0 or any other number turns it
                            // off.
                            activity.binding.pswitch.isChecked = obj.pswitch == 1
                            activity.binding.balanceSwitch.isChecked = obj.balanceSwitch == 1
                        }
                    }
                }
            }
            else -> {
                val result = t as DataResult<*>
                activity.updateLoading(result, true)
                if (result.isSuccess) {
                    // The cast assumes a successful detail result always carries non-null data. A
                    // null would throw here.
                    val obj = result.data as TraderInfoDetail
                    activity.binding.pswitch.isChecked = obj.pswitch == 1
                    activity.binding.balanceSwitch.isChecked = obj.balanceSwitch == 1
                }
            }
        }
    }

}
