/*
 * Screen that creates an account from a token passed in the fragment arguments as ascendexTokenId,
 * with linked terms and privacy text, an optional referral code and a consent checkbox.
 * onViewCreated builds the linked text, creates a RegisterViewModel scoped to this fragment with
 * an email-type RegisterContent, and wires observers, click listeners and Rx consumers that each
 * pick their behaviour by an index. When a captcha succeeds, onCaptchaSuccess marks
 * createAccountResult as loading and sends the register parameters, device id and token to
 * createCalvaVio. The subscriber built from that same LiveData is what observer index 2 watches.
 * showRefundRate places a refund-rate label right after the typed referral code.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.api.AuthReferralApi
import consumers.ResultConsumer
import app.display.DensityUtil2
import app.display.JsonBodyUtils
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FmSsoCreateAccountLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import io.reactivex.android.schedulers.AndroidSchedulers
import app.network.ApiClientHolder
import org.json.JSONObject
import clicks.ViewClicks
import rxwidget.CheckedChangeObservables

class SsoCreateAccountFragment : GTFragment() {

    lateinit var registerViewModel: RegisterViewModel

    companion object {
    }


    lateinit var binding: FmSsoCreateAccountLayoutBinding
    /**
     * Assigned in onViewCreated, and an empty string when the argument is missing; it must be set
     * before onCaptchaSuccess reads it.
     */
    lateinit var ascendexTokenId: String
    override fun onCaptchaSuccess(gtJson: JSONObject?) {
        registerViewModel.registerContent.setGtJson(gtJson)
        val tokenId = ascendexTokenId
        val deviceId = Utils.getDeviceId(getHostContext())
        val gt = registerViewModel.createAccountResult
        // Marks createAccountResult as loading before the request starts; the same LiveData is
        // passed to createObserver for the outcome.
        io.garvotix.exchange.utils.CommonHelpers.postLoading(gt)
        val map = registerViewModel.registerContent.buildParams()
        // Both keys are added after buildParams, so they replace any keys with the same names that
        // it produced.
        map["deviceId"] = deviceId
        map["ascendexTokenId"] = tokenId
        // Order of the chain: io_main, then ObsHandHttpResult, then ResultConsumer(17) runs on
        // each item before the observer built from gt receives it.
        ApiClientHolder.createService(AuthReferralApi::class.java)
            .createCalvaVio(JsonBodyUtils.createJson(map))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .doOnNext(ResultConsumer(17))
            .subscribe(registerViewModel.createObserver(gt))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fm_sso_create_account_layout, container, false)
        binding = FmSsoCreateAccountLayoutBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ascendexTokenId = arguments?.getString("ascendexTokenId") ?: ""

        val termsOfServices = getString(R.string.app_login_register_declare_two)
        val privacyPolicy = getString(R.string.app_checkout_privacy_policy)
        val fullText = getString(
            R.string.app_register_terms_and_privacy,
            termsOfServices,
            privacyPolicy
        )


        // Makes both labels bold inside fullText; clickable spans are then set over the same
        // ranges.
        val spannableString = SpannableStringUtil.applyTextBoldArray(
            fullText,
            arrayOf(termsOfServices, privacyPolicy)
        )
        val termsSpan = io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountLinkSpan(
            this,
            0
        )
        // The span is set only if the label occurs, and indexOf uses its first occurrence.
        // Example: fullText "A and B" with label "A" covers range 0 to 1.
        if (fullText.contains(termsOfServices, false)) {
            spannableString.setSpan(
                termsSpan,
                fullText.indexOf(termsOfServices),
                fullText.indexOf(termsOfServices) + termsOfServices.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val privacySpan = io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountLinkSpan(
            this,
            1
        )
        // Same rule as the terms span; if the privacy label also appeared inside the terms label,
        // the first match would be the one inside the terms.
        if (fullText.contains(privacyPolicy, false)) {
            spannableString.setSpan(
                privacySpan,
                fullText.indexOf(privacyPolicy),
                fullText.indexOf(privacyPolicy) +
                        privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvRead.text = spannableString
        // Without LinkMovementMethod the click spans get no taps.
        binding.tvRead.movementMethod = LinkMovementMethod.getInstance()

        // Scoped to this fragment, so it starts with fresh state, and registerContent is assigned
        // here before anything uses it.
        registerViewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)

        registerViewModel.registerContent = RegisterContent(
            RegisterContent.RegisterType.EMAIL_REGISTER
        )

        // Observer indexes: 0 the refund rate, 1 the invite code text, 2 the create-account
        // result.
        registerViewModel.refundRateResult.observe(
            viewLifecycleOwner,
            io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountObserver(this, 0)
        )
        registerViewModel.inviteCodeText.observe(
            viewLifecycleOwner,
            io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountObserver(this, 1)
        )

        registerViewModel.createAccountResult.observe(
            viewLifecycleOwner,
            io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountObserver(this, 2)
        )

        binding.tvEnterReferralOptional.setOnClickListener(
            io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountClickListener(
                this,
                0
            )
        )

        // Consumer index 0 gets each checked state of the consent box on the main thread; index 1
        // below gets clicks on the same box.
        CheckedChangeObservables.checkedChanges(binding.cbReg)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountConsumer(
                    this,
                    0
                )
            )

        binding.etRecommend.edContent.onFocusChangeListener =
            InviteCodeFocusListener(this, 8)

        ViewClicks.clicks(binding.cbReg).subscribe(
            io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountConsumer(
                this,
                1
            )
        )

        // Listener index 1 is for continue and index 2 for cancel; index 0 above is for the
        // referral toggle.
        binding.btnContinue.setOnClickListener(
            io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountClickListener(
                this,
                1
            )
        )

        binding.btnCancle.setOnClickListener(
            io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountClickListener(
                this,
                2
            )
        )

    }

    fun showRefundRate(registerRefundRate: RegisterRefundRate?) {
        // A null result or a zero rate hides the label instead of showing "0%".
        if (registerRefundRate == null) {
            binding.tvRefundRate.visibility = View.GONE
            return
        }
        val refundRate = registerRefundRate.refundRate
        // getSafeDouble turns the rate into a Double; for example, a rate of "0" gives 0.0 and
        // hides the label.
        if (DecimalUtil.getSafeDouble(refundRate) == 0.0) {
            binding.tvRefundRate.visibility = View.GONE
            return
        }
        val format = getString(R.string.app_register_refund_rate)
        // The output of formatPercentValue fills the placeholder in the format string.
        val showText = String.format(format, DecimalUtil.formatPercentValue(refundRate))
        binding.tvRefundRate.text = showText
        // Place the rate label right after the typed referral code
        val paint = binding.etRecommend.edContent.paint
        // Measures the referral text with the edit field's own paint, so the width matches the
        // drawn text in pixels.
        val width =
            paint.measureText(binding.etRecommend.text.toString())
        // The cast requires tvRefundRate to sit in a FrameLayout; any other parent type would
        // throw here.
        val layoutParams = binding.tvRefundRate.layoutParams as FrameLayout.LayoutParams
        // Example: if dp2px gives 48 for 24dp and the text measures 100.7px, leftMargin is 148,
        // because toInt truncates the width.
        layoutParams.leftMargin = DensityUtil2.dp2px(context, 24.0f) + width.toInt()
        // Assigning layoutParams again requests a new layout, which the changed margin needs in
        // order to take effect.
        binding.tvRefundRate.layoutParams = layoutParams
        binding.tvRefundRate.visibility = View.VISIBLE
    }


}
