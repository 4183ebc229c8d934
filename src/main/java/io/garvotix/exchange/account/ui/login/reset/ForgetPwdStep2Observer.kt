/*
 * Observes LiveData on the code-verification screen of password reset. Type 0 handles the verify
 * result: errors are toasted, and success finishes the current activity and starts
 * ResetPasswordActivity with the register content and type. Type 1 handles the send-code result
 * and ends the fragment's request state. Any other type receives countdown ticks as Long seconds
 * and redraws the countdown label.
 */
package io.garvotix.exchange.account.ui.login.reset

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.datastate.DataResult
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.buildSpannableString
import io.fubit.exchange.R
import app.net.RetryCodes
import toast.ToastUtil

class ForgetPwdStep2Observer(
    private val fragment: ForgetPwdStep2VerifyFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when ( type ) {
            0 -> {
                val result = any as DataResult<*>
                if (result.isError) {
                    val isRetry = RetryCodes.isRetryCode(result.code)
                    val message = result.message
                    // For retry codes the server message is shown as is, even when it is empty.
                    // Other errors fall back to a generic code-error string when the message is
                    // empty.
                    if (!isRetry) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtil.show(
                                fragment.resources.getString(R.string.app_register_code_error_tips)
                            )
                        } else {
                            ToastUtil.show(message)
                        }
                    } else {
                        ToastUtil.show(message)
                    }
                } else if (result.isSuccess) {
                    // finish() only schedules closing, so requireActivity() below still returns
                    // the same activity to launch from.
                    fragment.requireActivity().finish()
                    // Open the reset screen on top of the stack with the collected data
                    val activity = fragment.requireActivity()
                    val content = fragment.registerViewModel.registerContent
                    val intent = Intent(activity, ResetPasswordActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("registerContent", content)
                    // The cast throws ClassCastException if the register type isn't Parcelable.
                    intent.putExtra("registerType", content.getRegisterType() as Parcelable)
                    activity.startActivity(intent)
                }
            }
            1 -> {
                val result = any as DataResult<*>
                if (result.isSuccess) {
                    // Both success and error end the request state; success also confirms that the
                    // code was sent.
                    fragment.onReqComplete()
                    ToastUtil.show(
                        fragment.resources.getString(R.string.app_login_phone_send_success)
                    )
                } else if (result.isError) {
                    ToastUtil.show(result.message)
                    fragment.onReqComplete()
                }
            }
            else -> {
                // A null tick throws NullPointerException from !!.
                val time = (any as Long?)!!
                if (time > 0) {
                    // For time 42 the text is built around "42s", and that same substring is then
                    // colored f_primary1.
                    val text: String =
                        fragment.getString(R.string.app_f_count_down_content, "" + time + "s")
                    val spannableString = SpannableStringUtil.applayColor(
                        text,
                        "" + time + "s",
                        fragment.requireContext().getColor(R.color.f_primary1)
                    )
                    fragment.binding.tvCountDown.setText(spannableString)
                } else {
                    // At zero or below, the countdown text is replaced by whatever countDownText
                    // writes into the builder.
                    val span = fragment.binding.tvCountDown
                    span.buildSpannableString {
                        fragment.countDownText(this)
                    }
                }
            }
        }
    }
}
