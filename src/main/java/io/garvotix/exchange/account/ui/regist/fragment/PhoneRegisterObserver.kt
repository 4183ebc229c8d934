/*
 * Applies view-model results to PhoneRegisterFragment, one stream per instance as chosen by mode,
 * in the same way EmailRegisterObserver does, plus a country lookup that can set the selected
 * country.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.datastate.DataResult
import toast.ToastUtil
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate
import io.fubit.exchange.R

/**
 * Mode 0 is the send-code result, 1 a country lookup, 2 the refund rate, and any other value the
 * invite code pushed back from the view model.
 */
class PhoneRegisterObserver(
    val phoneRegisterFragment: PhoneRegisterFragment,
    val mode: Int
):Observer<Any?>{
    override fun onChanged(t: Any?) {
        with(phoneRegisterFragment) {
            when(mode){
                // Loading is hidden on success and on error; any other state leaves it showing.
                0->{
                    (t as DataResult<*>).run {
                        if (isSuccess) {
                            hideLoading()
                            ToastUtil.show(requireActivity().resources.getString(R.string.app_login_phone_send_success))
                        } else if (isError) {
                            ToastUtil.show(message)
                            hideLoading()
                        }
                    }
                }
                1->{
                    // A null emission is ignored, and so is any failed lookup.
                    val result = t as DataResult<*>?
                    if (result == null) {
                        return
                    }
                    if (result.isSuccess) {
                        val country = result.data as Country
                        // A country with registration disabled is not applied and nothing else
                        // happens, so the previous selection stays.
                        if (!country.isDisableRegistration) {
                            onCountrySelected(country)
                        }
                    }
                }
                2->{
                    val result = t as DataResult<*>
                    if (result.isSuccess) {
                        // Null data on success clears the rate just as a failure does.
                        showRefundRate(result.data as RegisterRefundRate?)
                    } else {
                        showRefundRate(null)
                    }
                }
                else->{
                    val resultCode = t as String?
                    if (!TextUtils.equals(binding.etRecommend.text, resultCode)) {
                        binding.etRecommend.setText(resultCode)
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
