/*
 * Screen where a code sent to a phone number is entered during registration, using a
 * RegisterViewModel scoped to the activity. When the view is created it observes the register,
 * send-code and countdown results, starts a 60-second countdown, and fills the titles with the
 * dial code and the phone number after NameUtil.backProtectName. When a captcha succeeds,
 * onCaptchaSuccess saves its JSON into the shared register content and requests a new phone code,
 * with RegisterObserver(registerViewModel, 8) as the subscriber.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import app.account3.ClickRouter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.AuthReferralApi
import app.network.ApiClientHolder
import app.display.JsonBodyUtils
import app.invite3.LeverageTextWatcher
import app.register.RegisterObserver
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FmRegsiterVerifyCodeLayoutBinding
import io.garvotix.exchange.utils.NameUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R
import org.json.JSONObject

class PhoneRegisterVerifyFragment : io.garvotix.exchange.account.ui.login.fragment.base.GTFragment() {

    lateinit var registerViewModel: RegisterViewModel

    companion object {
    }

    lateinit var binding: io.garvotix.exchange.databinding.FmRegsiterVerifyCodeLayoutBinding

    /**
     * Needs registerViewModel, which is lateinit and only assigned in onViewCreated, so this must
     * not run before the view exists.
     */
    override fun onCaptchaSuccess(gtJson: JSONObject?) {
        registerViewModel.registerContent.setGtJson(gtJson)
        dismissCaptchaView()

        val register = registerViewModel.registerContent

        val phone = register.getPhone()
        val dialCode = register.getDialCode()
        val countryCode = register.getCountryCode()

        register.setPhone(phone)
        register.setCountryCode(countryCode)
        val map = register.buildParams()
        // dialCode is added after buildParams, so it replaces any dialCode key that buildParams
        // already put in the map.
        map["dialCode"] = dialCode

        //调用接口

        ApiClientHolder.createService(AuthReferralApi::class.java)
            .sendPhoneRegisterCode(JsonBodyUtils.createJson(map))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(RegisterObserver(registerViewModel, 8))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FmRegsiterVerifyCodeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment shares the instance and its registerContent
        // with other fragments of the same activity that use it.
        registerViewModel = ViewModelProvider(requireActivity()).get(RegisterViewModel::class.java)

        // The index in each observer picks what it handles: 0 the register result, 1 the send-code
        // result, 2 the countdown time.
        registerViewModel.registerResult.observe(viewLifecycleOwner, io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterVerifyObserver(this, 0))
        registerViewModel.sendCodeResult.observe(viewLifecycleOwner, io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterVerifyObserver(this, 1))
        registerViewModel.timeLiveData.observe(viewLifecycleOwner, io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterVerifyObserver(this, 2))
        // Called on every view creation, so a recreated view restarts the countdown at 60.
        registerViewModel.startCountDown(60L)


        val title = getString(R.string.app_f_verify_phone)
        binding.verifyTitleText.text = title


        val dialCode = registerViewModel.registerContent.getDialCode()
        val phone = registerViewModel.registerContent.getPhone()

        // Example: dial code "+1" gives "+1 " followed by backProtectName(phone), which is put
        // into the helper string.
        val subTitle = getString(
            R.string.verify_send_phone_helper,
            "$dialCode ${NameUtil.backProtectName(phone)}"
        )

        binding.verifySubTitleText.text = subTitle

        val verifyName = getString(R.string.app_phone_code)
        binding.verifyCodeView.setHint(verifyName)

        // The lost-device text is never shown on this screen.
        binding.lostDeviceText.visibility = View.GONE

        binding.confirmButton.setOnClickListener(ClickRouter(this, 7))

        binding.verifyCodeView.requestFocus()

        binding.verifyCodeView.edContent.addTextChangedListener(LeverageTextWatcher(this, 2))

    }


}
