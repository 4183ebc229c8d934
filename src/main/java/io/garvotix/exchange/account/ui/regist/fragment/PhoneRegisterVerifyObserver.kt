/*
 * Receives LiveData values on the phone register verify screen, and type decides how each value is
 * read: as a register DataResult, a send-code DataResult, or a Long count-down. A successful
 * register saves the last account, posts the login state, refreshes the socket and lock state,
 * then opens MainActivity and finishes the current activity. A failed register shows its message
 * on the code input. Each branch casts without checking, so an instance must observe only a source
 * of the matching type.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.analytics.Analytics
import app.account2.AccountStore
import app.datastate.DataResult
import app.datastate.StatusResult
import app.lock.LockSettings
import app.websocket.WebSocketManager
import app.net.RetryCodes
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.utils.buildSpannableString
import io.fubit.exchange.R
import loginevent.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtil

// Observers of the phone register verify screen: type 0 handles the register result,
// type 1 the code send result, any other type the count-down tick.
class PhoneRegisterVerifyObserver(
    private val fragment: PhoneRegisterVerifyFragment,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when(type) {
            0 -> {
                // An unchecked cast, so a value of any other type throws ClassCastException here.
                val result = it as DataResult<*>
                if (result.isSuccess()) {
                    fragment.hideLoading()

                    ToastUtil.show(R.string.app_login_finish_register)
                    val user = result.data as User
                    // Stores the dial code and area code from the returned user together with the
                    // phone number typed into the register form.
                    AccountStore.saveLastAccount(
                        user.getDialCode(),
                        fragment.registerViewModel.registerContent.getPhone(),
                        user.getAreaCode()
                    )
                    Utils.hideKeyBoard(fragment.getHostActivity())
                    EventBus.getDefault().post(LoginStateEvent(true))
                    WebSocketManager.getInstance().refreshConnection()
                    LockSettings.getInstance().recordUnlock()
                    BMApplication.refreshAccountInfo()
                    val activity: Activity = fragment.requireActivity()
                    val intent = Intent(activity, MainActivity::class.java)
                    // MainActivity is started with -1 as main_tab_pos and show_register_success
                    // set to true.
                    intent.putExtra("main_tab_pos", -1)
                    intent.putExtra("show_register_success", true)
                    activity.startActivity(intent)
                    // The current activity is finished right after the start call, so the register
                    // screens leave the back stack.
                    fragment.requireActivity().finish()

                    // Analytics run after navigation, using the user cast above and a category of
                    // phone.
                    Analytics.setUserId2(user.getUID())
                    val params = Bundle()
                    params.putString("category", "phone")
                    Analytics.logEvent2(params, "\u6ce8\u518c\u6210\u529f")
                } else if (result.isError()){
                    // For a retry code the message is shown as is, even when empty. Otherwise an
                    // empty message is replaced by the generic code error tip.
                    val retryCodeInvalid = RetryCodes.isRetryCode(result.code)
                    val msg = result.message
                    if (!retryCodeInvalid) {
                        if (TextUtils.isEmpty(msg)) {
                            fragment.binding.verifyCodeView.showError(fragment.resources.getString(R.string.app_register_code_error_tips))
                        } else {
                            fragment.binding.verifyCodeView.showError(msg)
                        }
                    } else {
                        fragment.binding.verifyCodeView.showError(msg)
                    }
                }
            }
            1 -> {
                // Declaring the result as StatusResult compiles only because DataResult is a
                // subtype of it.
                val result: StatusResult = it as DataResult<*>
                if (result.isSuccess()) {
                    // A 60 second count-down starts on the view model only when sending succeeds.
                    fragment.registerViewModel.startCountDown(60L)

                    ToastUtil.show(fragment.resources.getString(R.string.app_login_phone_send_success))
                } else if (result.isError()){
                    ToastUtil.show(result.message)
                    // Loading is hidden only on the error path of this branch.
                    fragment.hideLoading()
                }
            }
            else -> {
                var countDownText = it as Long
                // Zero or below swaps the text for the resend link. For example, 0 shows the link,
                // while 42 shows the count-down text with "42s" colored f_primary1.
                if (countDownText <= 0) {
                    fragment.binding.tvCountDown.buildSpannableString(ResendCodeSpanLambda(fragment))
                } else {
                    val countDownContent = fragment.getString(R.string.app_f_count_down_content, "${countDownText}s")
                    fragment.binding.tvCountDown.setText(SpannableStringUtil.applayColor(
                        countDownContent,
                        "${countDownText}s",
                        fragment.requireContext().getColor(R.color.f_primary1)
                    ))
                }
            }
        }
    }
}
