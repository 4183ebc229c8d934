/*
 * Observes LiveData for the first reset screen: type 0 handles a request result and ends the
 * fragment's request state on success or error, and other types apply a successfully loaded
 * country to the fragment.
 */
package io.garvotix.exchange.account.ui.login.reset

import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.Country
import toast.ToastUtil

class ForgetPwdStep1Observer(
    private val fragment: ForgetPwdStep1Fragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when ( type ) {
            0 -> {
                val statusResult = any as DataResult<*>
                if (statusResult.isSuccess) {
                    fragment.onReqComplete()
                } else if (statusResult.isError) {
                    ToastUtil.show(statusResult.message)
                    fragment.onReqComplete()
                }
            }
            else -> {
                val result = any as DataResult<Country>?
                if (result != null && result.isSuccess) {
                    fragment.setCountry(result.data)
                }
            }
        }
    }
}
