/*
 * Reacts to LiveData updates for the phone login screen, chosen by kind: kind 0 handles the login
 * result, and any other kind applies a picked country to the fragment.
 */
package io.garvotix.exchange.account.ui.login.fragment

import app.account2.AccountStore
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.entity.User
import toast.ToastUtil

class PhoneLoginFragmentObserver(
    val fragment: PhoneLoginFragment,
    val kind: Int,
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                //登录结果
                val result = t as DataResult<User>
                // Success and error both close the loading view and the captcha; any other state
                // changes nothing. On success the dial code, the phone text and the returned area
                // code are saved, and a null data would throw on the cast.
                if (result.isSuccess()) {
                    fragment.hideLoading()
                    fragment.dismissCaptchaView()
                    AccountStore.saveLastAccount(
                        fragment.dialCode,
                        fragment.binding.asdPhone.text,
                        (result.data as User).areaCode
                    )
                } else if (result.isError()) {
                    fragment.hideLoading()
                    fragment.dismissCaptchaView()
                    ToastUtil.show(result.message)
                }
            }

            else -> {
                //选择国家
                val result = t as DataResult<Country>?
                if (result != null && result.isSuccess()) {
                    // A null result or a non-success state leaves the current country unchanged.
                    fragment.selectCountry(result.data as Country)
                }
            }
        }
    }

}
