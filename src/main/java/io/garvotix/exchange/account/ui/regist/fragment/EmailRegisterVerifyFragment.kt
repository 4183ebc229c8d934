package io.garvotix.exchange.account.ui.regist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.api.AuthReferralApi
import app.network.ApiClientHolder
import app.account3.ClickRouter
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FmRegsiterVerifyCodeLayoutBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.buildSpannableString
import io.fubit.exchange.R
import org.json.JSONObject
import app.display.JsonBodyUtils
import app.invite3.LeverageTextWatcher

/**
 * Fragment for the email code step of registration; it shares its state with the host activity
 * through RegisterViewModel and sends a new code whenever a captcha succeeds.
 */
class EmailRegisterVerifyFragment : GTFragment() {
    /**
     * Scoped to the host activity, so other fragments of the same activity get this instance; it
     * is assigned in onViewCreated and must not be read before then.
     */
    lateinit var registerViewModel: RegisterViewModel
    lateinit var binding: FmRegsiterVerifyCodeLayoutBinding

    /**
     * Sends the email registration request once the captcha has been passed.
     */
    override fun onCaptchaSuccess(result: JSONObject?) {
        registerViewModel.registerContent.setGtJson(result)
        showLoading()
        val viewModel = registerViewModel
        val email = viewModel.registerContent.getEmail()
        viewModel.registerContent.setEmail(email.lowercase())
        val params = viewModel.registerContent.buildParams()
        // The request runs on the io scheduler and delivers to the main thread; its outcome goes
        // to sendCodeResult, whose observer below hides the loading indicator.
        ApiClientHolder.createService(AuthReferralApi::class.java)
            .sendEmailRegisterCode(JsonBodyUtils.createJson(params))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(viewModel.createObserver<Any>(viewModel.sendCodeResult))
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
        registerViewModel = ViewModelProvider(requireActivity())[RegisterViewModel::class.java]
        registerViewModel.registerResult.observe(viewLifecycleOwner) {
            hideLoading()
        }
        // A second observer on the same LiveData; both run on each update, the first only hiding
        // the loading indicator.
        registerViewModel.registerResult.observe(viewLifecycleOwner, EmailVerifyObserver(this, 0))
        registerViewModel.sendCodeResult.observe(viewLifecycleOwner) {
            hideLoading()
        }
        // A negative value ends the countdown and shows the resend link; any other value goes to
        // enable.
        registerViewModel.timeLiveData.observe(viewLifecycleOwner, { time ->
            if ((time as Long) < 0) {
                unenable()
            } else {
                enable()
            }
        })
        // Every view creation restarts the 60 countdown.
        registerViewModel.startCountDown(60L)
        binding.verifyTitleText.text = getString(R.string.app_f_verify_email)
        binding.verifySubTitleText.text = getString(
            R.string.verify_send_email_helper,
            registerViewModel.registerContent.getEmail())
        binding.verifyCodeView.setHint(getString(R.string.app_mail_code))
        binding.confirmButton.setOnClickListener(ClickRouter(this, 5))
        // Stays hidden until timeLiveData first emits.
        binding.lostDeviceText.visibility = View.GONE
        binding.verifyCodeView.edContent.let {
            it.requestFocus()
            it.addTextChangedListener(LeverageTextWatcher(this, 1))
        }
    }

    /** Shows the "resend" link once the countdown has ended. */
    private inline fun unenable() {
        binding.lostDeviceText.visibility = View.VISIBLE
        // Clicking the resend part starts the captcha again, and its success re-enters
        // onCaptchaSuccess to send a new code.
        binding.lostDeviceText.buildSpannableString {
            addText(getString(R.string.app_f_count_down_not_receive))
            addText(getString(R.string.app_f_count_down_resend)) {
                setColor(requireContext().getColor(R.color.f_primary1))
                onClick {
                    startCaptcha()
                }
            }
        }
    }


    /**
     * Only visibility changes here, so the text is left as it was, including a resend link built
     * earlier.
     */
    private inline fun enable() {
        binding.lostDeviceText.visibility = View.VISIBLE
    }

    companion object
}
