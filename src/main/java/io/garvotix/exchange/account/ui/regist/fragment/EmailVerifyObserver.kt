/*
 * Drives EmailRegisterVerifyFragment from three view-model streams picked by mode: the final
 * registration result, the resend-code result and the countdown seconds. A successful registration
 * runs the sign-in sequence. It stores the lowercased email as the last account, announces the
 * login over EventBus, refreshes the socket, lock and account state, and then replaces the current
 * activity with MainActivity. Registration errors appear on the verify code view and resend
 * results appear as toasts. The countdown either colors the remaining seconds or swaps in a
 * clickable resend link.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.account2.AccountStore
import app.analytics.Analytics
import app.datastate.DataResult
import app.datastate.StatusResult
import app.lock.LockSettings
import app.net.RetryCodes
import toast.ToastUtil
import app.websocket.WebSocketManager
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.utils.buildSpannableString
import io.fubit.exchange.R
import loginevent.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.os.Bundle

class EmailVerifyObserver(
    val emailRegisterVerifyFragment: EmailRegisterVerifyFragment,
    val mode: Int
):Observer<Any?>{
    override fun onChanged(t: Any?) {
        with(emailRegisterVerifyFragment) {
            when(mode){
                0->{
                    val result = t as DataResult<*>
                    if (result.isSuccess) {
                        hideLoading()
                        ToastUtil.show(R.string.app_login_finish_register)
                        // The saved username is the lowercased email from the view model's
                        // register content; the other two arguments are passed empty.
                        val username = registerViewModel.registerContent.getEmailLowerCase()
                        AccountStore.saveLastAccount("", username, "")
                        Utils.hideKeyBoard(requireActivity())
                        EventBus.getDefault().post(LoginStateEvent(true))
                        WebSocketManager.getInstance().refreshConnection()
                        LockSettings.getInstance().recordUnlock()
                        BMApplication.refreshAccountInfo()
                        val activity = requireActivity()
                        val intent = Intent(activity, MainActivity::class.java)
                        // The extras ask MainActivity for tab position -1 and for the
                        // register-success display.
                        intent.putExtra("main_tab_pos", -1)
                        intent.putExtra("show_register_success", true)
                        activity.startActivity(intent)
                        requireActivity().finish()
                        // The result data is cast to User for the analytics user id, and then a
                        // sign-up event with category "email" is logged.
                        Analytics.setUserId2((result.data as User).getUID())
                        val params = Bundle()
                        params.putString("category", "email")
                        Analytics.logEvent2(params, "注册成功")
                    } else if (result.isError) {
                        // Non-retry errors with an empty message fall back to the generic code
                        // error tip; retry codes show the server message as it is.
                        if (!RetryCodes.isRetryCode(result.code)) {
                            if (TextUtils.isEmpty(result.message)) {
                                binding.verifyCodeView.showError(resources.getString(R.string.app_register_code_error_tips))
                            } else {
                                binding.verifyCodeView.showError(result.message)
                            }
                        } else {
                            binding.verifyCodeView.showError(result.message)
                        }
                    }
                }
                1->{
                    val result: StatusResult = t as DataResult<*>
                    if (result.isSuccess) {
                        showLoading()
                        ToastUtil.show(resources.getString(R.string.app_login_email_send_success))
                    } else if (result.isError) {
                        ToastUtil.show(result.message)
                        hideLoading()
                    }
                }
                else->{
                    val remain = t as Long
                    // For example, 42 renders "42s" in the primary color inside the countdown
                    // text. At zero or below, the "not received / resend" text is shown
                    // instead.
                    if (remain > 0) {
                        // The same "Ns" string is both the format argument and the substring
                        // passed to applayColor, which is how only the seconds get colored.
                        val content = getString(
                            R.string.app_f_count_down_content,
                            "" + remain + "s"
                        )
                        binding.tvCountDown.text = SpannableStringUtil.applayColor(
                            content,
                            "" + remain + "s",
                            requireContext().getColor(
                                R.color.f_primary1
                            )
                        )
                    } else {
                        binding.tvCountDown.buildSpannableString {
                            addText(getString(R.string.app_f_count_down_not_receive))
                            // Only this resend part is colored and clickable; the not-received
                            // text before it stays plain.
                            addText(getString(R.string.app_f_count_down_resend)) {
                                setColor(requireContext().getColor(R.color.f_primary1))
                                // Resending goes through the captcha again.
                                onClick { startCaptcha() }
                            }
                        }
                    }
                }
            }
        }
    }
}
