/*
 * Feeds view-model streams back into EmailRegisterFragment's UI, one stream per instance as chosen
 * by mode, and casts the emitted value to the type that stream carries. Send-code and refund-rate
 * results update toasts, the loading state and the refund-rate display. The invite-code stream
 * writes the field and then starts or clears the refund-rate lookup itself.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.datastate.DataResult
import app.datastate.StatusResult
import toast.ToastUtil
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate
import io.fubit.exchange.R

/**
 * Mode picks the stream: 0 is the send-code result, 1 the refund rate, and any other value is
 * the invite code text pushed back from the view model.
 */
class EmailRegisterObserver(
    val emailRegisterFragment: EmailRegisterFragment,
    val mode: Int
):Observer<Any?>{
    override fun onChanged(t: Any?) {
        with(emailRegisterFragment) {
            when(mode){
                0->{
                    val result: StatusResult = t as DataResult<*>
                    // Results that are neither success nor error leave the loading indicator as it
                    // is.
                    if (result.isSuccess) {
                        hideLoading()
                        ToastUtil.show(
                            requireActivity().resources.getString(
                                R.string.app_login_email_send_success
                            )
                        )
                    } else if (result.isError) {
                        ToastUtil.show(result.message)
                        hideLoading()
                    }
                }
                1->{
                    val result = t as DataResult<*>
                    if (result.isSuccess) {
                        // Success with null data is shown the same way as a failure, through
                        // showRefundRate(null).
                        showRefundRate(result.data as RegisterRefundRate?)
                    } else {
                        showRefundRate(null)
                    }
                }
                else->{
                    val resultEmail = t as String?
                    if (!TextUtils.equals(binding.etRecommend.text, resultEmail)) {
                        binding.etRecommend.setText(resultEmail)
                        // The field is read back after setText, so an empty or null value clears
                        // the rate instead of requesting one.
                        if (TextUtils.isEmpty(binding.etRecommend.text)) {
                            showRefundRate(null)
                        } else {
                            registerViewModel.loadRefundRate(binding.etRecommend.text)
                        }
                    }
                }
            }
        }
    }
}
