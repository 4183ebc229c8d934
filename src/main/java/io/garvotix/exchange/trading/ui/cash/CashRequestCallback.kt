/*
 * A request observer that toasts the failure message it receives and ignores successful results.
 */
package io.garvotix.exchange.trading.ui.cash

import app.dialog.BaseObserver
import io.garvotix.exchange.base.entity.BaseHttpResult
import toast.ToastUtil

class CashRequestCallback : BaseObserver() {

    override fun onFailure(code: Int, message: String) {
        ToastUtil.show(message)
    }

    override fun onSuccess(result: Any) {}
}
