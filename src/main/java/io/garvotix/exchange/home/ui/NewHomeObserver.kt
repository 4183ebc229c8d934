/*
 * Observes the home refresh status (type 0) and app update results (any other type) for
 * NewHomeFragment. A successful status ends the pull-to-refresh, and a successful update with data
 * shows or hides the update red dot according to hasUpdate.
 */
package io.garvotix.exchange.home.ui

import android.view.View
import androidx.lifecycle.Observer
import app.datastate.StatusResult
import app.datastate.UpdateResult
import io.garvotix.exchange.main.entitiy.UpdateEntity

/**
 * 首页观测者
 */
class NewHomeObserver(
    private val type: Int,
    private val fragment: NewHomeFragment,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                it as StatusResult
                if (it.isSuccess()) {
                    // Statuses that are not successful do not finish the refresh here.
                    fragment.binding.smartRefresh.finishRefresh(true)
                }
            }

            else -> {
                it as UpdateResult
                if (it.isSuccess() && it.data != null) {
                    fragment.binding.ivUpdateRedDot.visibility =
                        if ((it.data as UpdateEntity).hasUpdate()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
