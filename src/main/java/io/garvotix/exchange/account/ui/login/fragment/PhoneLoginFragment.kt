/*
 * Runs the phone-number login screen: it binds the phone and password inputs, tracks the selected
 * dial code, and sends a phone login request once a captcha succeeds. onViewCreated connects the
 * activity-scoped LoginViewModel and RegisterViewModel to PhoneLoginFragmentObserver instances,
 * sends input text changes and throttled button taps to PhoneLoginClickConsumer, and registers
 * with EventBus until onDestroyView. The dial code can come from initCountry, from the country
 * picker's result or from a CountryCodeEvent.
 */
package io.garvotix.exchange.account.ui.login.fragment

import app.account2.AccountStore
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.api.AuthReferralApi
import com.google.android.material.button.MaterialButton
import consumers.ResultConsumer
import app.datastate.DataResult
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.login.reset.FindPasswordActivity
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FragmentLoginPhoneLayoutBinding
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.input.FInputEditTextLayout
import io.garvotix.library.core.language.LocalManageUtil
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import login.LoginResultConsumer
import loginevent.CountryCodeEvent
import app.network.ApiClientHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import textchanges.TextChangeObservables
import app.display.JsonBodyUtils
import clicks.ViewClicks

class PhoneLoginFragment : GTFragment(), View.OnClickListener {

    companion object {}

    lateinit var binding: FragmentLoginPhoneLayoutBinding
    lateinit var loginViewModel: LoginViewModel
    lateinit var registViewModel: RegisterViewModel
    /**
     * Stays null until a country is chosen, and is used as-is in the request and the password
     * hash.
     */
    var dialCode: String? = null

    override fun onCaptchaSuccess(jsonObject: JSONObject?) {
        hideKeyboard()
        // The captcha result is turned into the request body, and the phone, password and device
        // fields are added on top of it.
        val info = toHashMap(jsonObject)
        val pwd = binding.asdPwd.text
        val phone = binding.asdPhone.edContent.text.toString().trim()

        info["phone"] = phone
        info["dialCode"] = dialCode
        try {
            // The hash input is the dial code joined directly to the phone number, for example
            // "+44" and "7000" give "+447000".
            info["hashedPwd"] = EncryptionUtil.getHashedPwd(dialCode + phone, pwd)
            info["encryptedPwd"] = EncryptionUtil.rsaEncrypt(pwd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        info["deviceId"] = Utils.getDeviceId(context)
        // A fresh DataResult is posted to verifyResult, which PhoneLoginFragmentObserver type 0
        // observes, before the request starts.
        loginViewModel.verifyResult.value = DataResult<Any?>()
        // io_main runs the call off the main thread and delivers on it, and the result goes to
        // LoginResultConsumer type 1.
        ApiClientHolder.createService(AuthReferralApi::class.java)
            .loginByPhone(JsonBodyUtils.createJson(info))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(LoginResultConsumer(loginViewModel, 1))
    }

    fun selectCountry(country: Country?) {
        // A null country, for example a picker result without the extra, leaves the current code
        // unchanged.
        if (country == null) return
        dialCode = country.dialCode
        binding.asdPhone.tvCountryCode.text = country.dialCode
        binding.asdPhone.updateHelpText()
    }

    /**
     * For a combined last account, AccountStore.getLastDialCode() is used as the code. For
     * Simplified Chinese, the Chinese country is used. Otherwise registViewModel.loadVerifyInfo()
     * runs, and its result arrives through the zipResult observer.
     */
    fun initCountry() {
        if (!AccountStore.isLastAccountCombined()) {
            if (LocalManageUtil.isSimplifiedChinese()) {
                selectCountry(Country.createChineseCountry())
            } else {
                registViewModel.loadVerifyInfo()
            }
        } else {
            val countryCode = AccountStore.getLastDialCode()
            binding.asdPhone.tvCountryCode.text = countryCode
            dialCode = countryCode
        }
    }

    /**
     * Delivered on the main thread, and only between the register call in onViewCreated and the
     * unregister call in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginPhoneCountryCode(event: CountryCodeEvent?) {
        initCountry()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 102 must match the request code used when the country search is launched in onClick.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            val country: Country? = data?.getParcelableExtra("country")
            selectCountry(country)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_country_code -> {
                val intent = Intent(getHostActivity(), SearchCountryActivity::class.java)
                startActivityForResult(intent, 102)
            }

            R.id.tv_find_pwd -> FindPasswordActivity.start(
                requireActivity(),
                RegisterContent.RegisterType.PHONE_RESET
            )
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_login_phone_layout, container, false)
        // missingId is advanced before each lookup, so the exception names the first view that is
        // absent, for example R.id.btn_login when both inputs exist but the button does not.
        var missingId = R.id.asd_phone
        val asdPhone = ViewBindings.findChildViewById<FInputEditTextLayout>(v, R.id.asd_phone)
        if (asdPhone != null) {
            missingId = R.id.asd_pwd
            val asdPwd = ViewBindings.findChildViewById<FInputEditTextLayout>(v, R.id.asd_pwd)
            if (asdPwd != null) {
                missingId = R.id.btn_login
                val btnLogin = ViewBindings.findChildViewById<MaterialButton>(v, R.id.btn_login)
                if (btnLogin != null) {
                    missingId = R.id.tv_find_pwd
                    val tvFindPwd = ViewBindings.findChildViewById<TextView>(v, R.id.tv_find_pwd)
                    if (tvFindPwd != null) {
                        binding = FragmentLoginPhoneLayoutBinding(
                            v as LinearLayoutCompat,
                            asdPhone,
                            asdPwd,
                            btnLogin,
                            tvFindPwd
                        )
                        return binding.getRoot()
                    }
                }
            }
        }
        val idName = v.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(idName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so events stop once the view and its
        // binding are gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
        // The typed password is cleared each time the fragment stops, so it is blank when the
        // screen comes back.
        binding.asdPwd.edContent.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val activity = requireActivity()
        val countLogin = "count"
        // Keyed by "count" in the activity's store, so every caller using that key in the same
        // activity shares this LoginViewModel instance.
        loginViewModel = ViewModelProvider(activity).get(
            countLogin,
            LoginViewModel::class.java
        )
        loginViewModel.verifyResult.observe(viewLifecycleOwner, PhoneLoginFragmentObserver(this, 0))
        val registerViewModel = ViewModelProvider(activity).get(
            RegisterViewModel::class.java
        )
        registViewModel = registerViewModel
        registerViewModel.zipResult.observe(viewLifecycleOwner, PhoneLoginFragmentObserver(this, 1))

        // This must come after registViewModel is assigned, because initCountry may call
        // loadVerifyInfo on it and an unset lateinit would throw.
        initCountry()
        val countChangeAsdPhone = TextChangeObservables.textChanges(binding.asdPhone.edContent)
        val countChangeAsdPwd = TextChangeObservables.textChanges(binding.asdPwd.edContent)
        // combineLatest emits only after both fields have produced a value, and then again on each
        // change to either one.
        Observable.combineLatest(
            countChangeAsdPhone, countChangeAsdPwd,
            callbacks.StatelessCallbacks(27)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PhoneLoginClickConsumer(this, 0))

        // Taps within 300 ms of an accepted tap are dropped, and errors go to ResultConsumer(6) as
        // the onError handler.
        ViewClicks.clicks(binding.btnLogin)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe(PhoneLoginClickConsumer(this, 1), ResultConsumer(6))

        binding.tvFindPwd.setOnClickListener(this)
        // The fragment acts as the click listener, and its onClick opens the country search for
        // tv_country_code.
        binding.asdPhone.setOnChooseCountry(this)
        binding.asdPwd.edContent
            .setOnFocusChangeListener { _, hasFocus ->
                // Password input: warn about third-party keyboards
                if (hasFocus && Utils.isUsingCustomInputMethod(requireContext())) {
                    toast.ToastUtil.show(getString(R.string.app_other_keyboards_warning))
                }
            }
    }
}
