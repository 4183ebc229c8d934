package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.account2.AccountStore
import app.datastate.DataResult
import app.lock.LockSettings
import app.websocket.WebSocketManager
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import loginevent.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil
import app.analytics.Analytics

// Observers of the SSO create account screen: type 0 handles the refund rate result,
// type 1 the invite code text, any other type the register result.
class SsoCreateAccountObserver(
    private val fragment: SsoCreateAccountFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(type) {
            0 -> {
                val dataResult = it as DataResult<*>
                if (dataResult.isSuccess()) {
                    // A failed result passes null, so the refund rate display is reset.
                    fragment.showRefundRate(dataResult.data as RegisterRefundRate?)
                } else {
                    fragment.showRefundRate(null)
                }
            }
            1 -> {
                val email = it as String
                // Acts only when the new text differs from the input, so an equal value never
                // calls setText again. An empty value clears the refund rate; any other value is
                // sent to loadRefundRate.
                if (!TextUtils.equals(fragment.binding.etRecommend.text.toString(), email)) {
                    fragment.binding.etRecommend.setText(email)
                    if (TextUtils.isEmpty(fragment.binding.etRecommend.text)) {
                        fragment.showRefundRate(null)
                    } else {
                        fragment.registerViewModel.loadRefundRate(fragment.binding.etRecommend.text.toString())
                    }
                }
            }
            else -> {
                val result = it as DataResult<*>
                if (result.isSuccess()) {
                    fragment.hideProgress()

                    ToastUtil.show(R.string.app_login_finish_register)
                    // Only the lowercased email is saved; the dial and area codes are stored as
                    // empty strings.
                    AccountStore.saveLastAccount("", fragment.registerViewModel.registerContent.getEmailLowerCase(), "")
                    Utils.hideKeyBoard(fragment.requireActivity())
                    EventBus.getDefault().post(LoginStateEvent(true))
                    WebSocketManager.getInstance().refreshConnection()
                    LockSettings.getInstance().recordUnlock()

                    // The user ID is set after finish(), which does not stop this method.
                    MainActivity.startWithTab(fragment.requireActivity(), -1)
                    fragment.requireActivity().finish()

                    Analytics.setUserId2((result.data as User).getUID())
                } else if (result.isError()) {
                    // On error the failed state is shown and the server message is shown as a
                    // toast.
                    fragment.hideProgress()

                    ToastUtil.show(result.message)
                }

            }
        }
    }
}
