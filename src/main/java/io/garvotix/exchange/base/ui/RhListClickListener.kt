/*
 * Forwards list clicks and button clicks back to the object that owns them. A view click treats
 * owner as a BaseRhListFragment and reloads its data with requestData(true). A button click treats
 * owner as a BaseActivity and opens login in a new task. The same instance therefore needs a
 * different owner type for each callback.
 */
package io.garvotix.exchange.base.ui

import android.view.View

import app.text.model.ButtonClickListener
import io.garvotix.exchange.account.ui.login.LoginActivity
import io.garvotix.exchange.widget.ItemClickListener

class RhListClickListener(val owner: Any, val type: Int) : ItemClickListener, ButtonClickListener {

    override fun onClick(v: View) {
        // All three branches make the same call, so type has no effect on the result. An owner
        // that is not a BaseRhListFragment throws ClassCastException.
        when (type) {
            0 -> {
                (owner as BaseRhListFragment).run {
                    requestData(true)
                }
            }
            1 -> (owner as BaseRhListFragment).run {
                requestData(true)
            }
            else -> {
                (owner as BaseRhListFragment).run {
                    requestData(true)
                }
            }
        }
    }

    override fun onButtonClick() {
        // Here owner must be a BaseActivity instead, otherwise the cast throws ClassCastException.
        LoginActivity.startLoginNewTask(owner as BaseActivity)
    }
}
