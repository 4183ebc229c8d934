/*
 * Runs the email sign-up screen: an email field with domain suggestions, a password, an optional
 * referral code and a terms checkbox. It shares an activity-scoped RegisterViewModel with its
 * host. onViewCreated wires the observers and input listeners. A sign-up click validates the
 * email, fills registerContent and starts the captcha. onCaptchaSuccess then completes
 * registerContent, adds the device id and the hashed and encrypted password, and posts to
 * registerByEmail. The reply goes into registerResult, which the first observer handles.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.ViewModelProvider

import io.garvotix.exchange.utils.CommonHelpers

import app.analytics.Analytics
import app.api.AuthReferralApi
import app.display.DensityUtil2
import app.display.EmailValidator
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import rxwidget.CheckedChangeObservables
import textchanges.TextChangeObservables
import clicks.ViewClicks

import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.RegisterActivity
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.databinding.FmEmailRegsiterLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import org.json.JSONObject

class EmailRegisterFragment : GTFragment(), View.OnClickListener {
    lateinit var binding: FmEmailRegsiterLayoutBinding
    lateinit var registerViewModel: RegisterViewModel
    @JvmField
    val emailDomains = arrayOf("gmail.com", "163.com", "hotmail.com", "outlook.com", "qq.com", "yahoo.com")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FmEmailRegsiterLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Scoping to the activity rather than the fragment means registerContent and the LiveData
        // are shared with the host activity and anything else using the same provider.
        registerViewModel = ViewModelProvider(activity).get(RegisterViewModel::class.java)
        registerViewModel.also {
            // The register answer (the code was sent), the refund rate and the invite code text taken back.
            it.registerResult.observe(viewLifecycleOwner, EmailRegisterObserver(this, 0))
            it.refundRateResult.observe(viewLifecycleOwner, EmailRegisterObserver(this, 1))
            it.emailTextLiveData.observe(viewLifecycleOwner, EmailRegisterObserver(this, 2))
            it.loadVerifyInfo()
        }

        binding.run {
            btnSignup.setOnClickListener(this@EmailRegisterFragment)
            passwordStrengthView.bindInput(etPassword)
        }

        val passwordChanges = TextChangeObservables.textChanges(binding.etPassword.edContent)
        // combineLatest emits only once both sources have emitted, then on every change of either;
        // for example, password " abc" with the box checked gives false because of the leading
        // space.
        Observable.combineLatest(
            passwordChanges,
            CheckedChangeObservables.checkedChanges(binding.cbReg),
            BiFunction<CharSequence, Boolean, Boolean> { password, checked ->
                !(TextUtils.isEmpty(password) || password.startsWith(" ") || !checked)
            }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe { enabled ->
            binding.btnSignup.isEnabled = enabled

            // The password help text is refreshed only when the button becomes enabled.
            if (enabled) {
                binding.etPassword.updateHelpText()
            }
        }


        // Leaving the referral field with a code in it asks for that code's refund rate (shown from
        // refundRateResult); any other focus change hides the rate label.
        binding.etRecommend.edContent.onFocusChangeListener = EmailFocusListener(this, 0)

        // Every tap on the terms checkbox also refreshes the password help text.
        ViewClicks.clicks(binding.cbReg).subscribe { _ -> binding.etPassword.updateHelpText() }

        // Gaining focus refreshes the email help text; losing focus does nothing here.
        binding.etEmail.edContent.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etEmail.updateHelpText()
            }
        }

        // 关联邮箱联想
        val dropDownHeight = DensityUtil2.dp2px(
            getHostActivity(),
            204
        )
        binding.autoCompleteTextView.dropDownHeight = dropDownHeight
        binding.autoCompleteTextView.setDropDownBackgroundResource(R.drawable.register_email_downlist_bg)
        // This writes the same height property as the line above, so WRAP_CONTENT is the height
        // that takes effect.
        binding.autoCompleteTextView.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT)


        val emailTextWatcher: TextWatcher = object : TextWatcher {
            // Holds the text as it was just before each edit, so onTextChanged can compare against
            // it.
            var beforeText: String? = null
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                beforeText = s.toString()
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Blank or whitespace-only text clears confirmEmail and skips the dropdown logic.
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    registerViewModel.registerContent.confirmEmail = ""
                    return
                }
                // beforeTextChanged always runs first, so beforeText is set here; the flag is true
                // only when the edit left the content identical.
                val isDel = beforeText!!.contentEquals(s)
                if (!isDel && !s.toString().contains("@")) {
                    binding.autoCompleteTextView.dismissDropDown()
                }
                // Opens the list only when '@' was just typed after at least one character: "ab@"
                // opens it, "@" alone does not.
                if (!isDel && s.toString().length > 1 && s.toString()[s.toString().length - 1] == '@') {
                    binding.autoCompleteTextView.showDropDown()
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    registerViewModel.registerContent.confirmEmail = ""
                    return
                }
                registerViewModel.registerContent.confirmEmail = s.toString()
                val prefix = s.toString()
                val namePart = if (prefix.contains('@')) prefix.substringBefore('@') + "@" else prefix
                val myAutoComplete: AppCompatAutoCompleteTextView = binding.autoCompleteTextView
                myAutoComplete.let {
                    it.setAdapter(
                        ArrayAdapter<Any>(
                            requireActivity(),
                            android.R.layout.simple_dropdown_item_1line, ArrayList<Any>().apply {
                                for (txtDomain in emailDomains) {
                                    add(namePart + txtDomain)
                                }
                            }))

                    // Closing here and reopening in the posted block lets the popup show the new
                    // adapter's items.
                    it.dismissDropDown()

                    // 更新适配器后重新展开下拉
                    val postHandler = Handler()
                    postHandler.post {
                        val index = prefix.indexOf('@')
                        if (index != -1) {
                            val domain = prefix.substring(index)
                            val sourceText = it.text.toString()
                            // For "bob@gm" the domain is "@gm"; the list reopens only if the text
                            // still contains it when the post runs, the length meets the filter
                            // threshold, and the view is enabled.
                            if (sourceText.contains(domain) && it.enoughToFilter()) {
                                if (it.isEnabled) {
                                    it.showDropDown()
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.autoCompleteTextView.addTextChangedListener(emailTextWatcher)
        // The address is typed into etEmail and mirrored to the suggestion field while incomplete;
        // a suggestion chosen there (a valid address) is copied back into etEmail.
        binding.autoCompleteTextView.addTextChangedListener(EmailTextWatcher(this, 0))
        binding.etEmail.edContent.addTextChangedListener(EmailTextWatcher(this, 1))
        binding.etEmail.edContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Every edit of the email field refreshes its help text.
            override fun afterTextChanged(s: Editable) {
                binding.etEmail.updateHelpText()
            }
        })

        // Toggles the referral section; the arrow is rotated 180 degrees while the section is
        // open.
        binding.layoutInviteCodeTitle.setOnClickListener {
            val expanded = binding.layoutReferralOptional.visibility == View.VISIBLE
            binding.layoutReferralOptional.visibility = if (expanded) View.GONE else View.VISIBLE
            binding.ivInviteArrow.rotation = if (expanded) 0f else 180f
        }

        // A non-empty invite code from RegisterActivity pre-fills the referral field; otherwise
        // the rate label is hidden.
        if (getHostActivity() is RegisterActivity) {
            val inviteCode = (getHostActivity() as RegisterActivity?)!!.inviteCode
            if (TextUtils.isEmpty(inviteCode)) {
                this.showRefundRate(null)
            } else {
                binding.etRecommend.setText(inviteCode)
            }
        }

        // Builds the terms sentence with both phrases in the primary colour, then overlays
        // clickable spans on them.
        val hitTxt1 = resources.getString(R.string.app_login_register_declare_two)
        val hitTxt2 = resources.getString(R.string.app_checkout_privacy_policy)
        val fullTip = resources.getString(R.string.app_register_terms_and_privacy, hitTxt1, hitTxt2)
        val spannableString = SpannableStringUtil.applyColorArray(
            fullTip,
            arrayOf<String>(hitTxt1, hitTxt2),
            resources.getColor(R.color.f_primary1, null)
        )
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            // ClickableSpan's default drawing applies the link colour and an underline; resetting
            // the colour after super keeps the primary colour while leaving the underline.
            override fun updateDrawState(ts: TextPaint) {
                super.updateDrawState(ts)
                ts.color = resources.getColor(R.color.f_primary1, null)
            }
        }
        // Only the first occurrence is spanned; the contains check keeps indexOf from returning -1
        // when a translation lacks the phrase.
        if (fullTip.contains(hitTxt1)) {
            val index = fullTip.indexOf(hitTxt1)
            spannableString.setSpan(
                clickableSpan1,
                index,
                index + hitTxt1.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }

            override fun updateDrawState(ts: TextPaint) {
                super.updateDrawState(ts)
                ts.color = resources.getColor(R.color.f_primary1, null)
            }
        }
        if (fullTip.contains(hitTxt2)) {
            val index = fullTip.indexOf(hitTxt2)
            spannableString.setSpan(
                clickableSpan2,
                index,
                index + hitTxt2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvRead.text = spannableString
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.tvRead.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_signup -> {
                // An invalid email stops before the captcha, but the analytics event below is
                // logged on every click either way.
                if (validateEmail()) {
                    // The country code is blanked for email sign-up.
                    registerViewModel.registerContent.countryCode = ""
                    registerViewModel.registerContent.inviteCode = binding.etRecommend.text
                    registerViewModel.registerContent.password = binding.etPassword.text
                    startCaptcha()
                }
                Analytics.logEvent2(Bundle().apply { putString("category", "email") },
                    "注册按钮点击")
            }
            R.id.tv_country_code -> {
                val intent = Intent(
                    getHostActivity(),
                    SearchCountryActivity::class.java
                )
                intent.putExtra("limitCountryPage", true)
                // Opens the country search limited by the limitCountryPage extra, under request
                // code 102.
                startActivityForResult(intent, 102)
            }
        }
    }

    /**
     * registerContent must hold the geetest JSON and the email before
     * buildParams reads it.
     */
    override fun onCaptchaSuccess(json: JSONObject?) {
        registerViewModel.registerContent.setGtJson(json)
        // The email is trimmed of leading and trailing characters at or below a space before it is
        // stored.
        registerViewModel.registerContent.email = binding.etEmail.text.trim { it <= ' ' }
        showLoading()

        val deviceId = Utils.getDeviceId(requireActivity())
        val registerResult = registerViewModel.registerResult
        CommonHelpers.postLoading(registerResult)
        // buildParams returns the map that the device id and password fields are then added to.
        val map = registerViewModel.registerContent.buildParams()
        map.put("deviceId", deviceId)
        // The hash is computed from the lowercased email and the raw password.
        map.put(
            "hashedPwd",
            EncryptionUtil.getHashedPwd(
                registerViewModel.registerContent.getEmailLowerCase(),
                registerViewModel.registerContent.password
            )
        )

        // If RSA encryption throws, the error is only printed, and the request still goes out
        // without encryptedPwd.
        try {
            val encryptedPwd: String =
                EncryptionUtil.rsaEncrypt(registerViewModel.registerContent.password)
            map.put("encryptedPwd", encryptedPwd)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The request runs on the io scheduler and delivers on the main thread; the view model's
        // observer writes into registerResult, which the observer registered in onViewCreated
        // receives.
        ApiClientHolder.createService(AuthReferralApi::class.java)
            .registerByEmail(JsonBodyUtils.createJson(map))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(registerViewModel.createObserver(registerResult))
    }

    /**
     * Trims characters at or below a space by hand, then returns true only when the result is
     * non-empty and EmailValidator accepts it. Empty input shows the help text, and an invalid
     * address shows an error.
     */
    fun validateEmail(): Boolean {
        val s = binding.etEmail.text
        var start = 0
        var end = s.length - 1
        var startFound = false
        while (start <= end) {
            val startChar = s.toCharArray()[if (startFound) end else start]
            val startDone = startChar <= ' '
            if (!startFound) {
                if (!startDone) {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (!startDone) {
                    break
                }
                end--
            }
        }
        val result = s.subSequence(start, end + 1).toString()
        if (result.isEmpty()) {
            binding.etEmail.updateHelpText()
            return false
        } else if (!EmailValidator.isValid(result)) {
            val err = getString(R.string.app_login_enter_valid_email)
            binding.etEmail.showError(err)
            return false
        }
        binding.etEmail.updateHelpText()
        return true
    }

    /**
     * Hides the label for a null rate or a rate that parses to 0.0. Otherwise it shows the
     * formatted percentage just to the right of the typed referral code.
     */
    fun showRefundRate(refundRate: RegisterRefundRate?) {
        if (refundRate == null) {
            binding.tvRefundRate.visibility = View.GONE
            return
        }

        val rate = refundRate.refundRate
        if (DecimalUtil.getSafeDouble(rate) == 0.0) {
            binding.tvRefundRate.visibility = View.GONE
            return
        }

        val text = getString(R.string.app_register_refund_rate)
        binding.tvRefundRate.text = String.format(text, DecimalUtil.formatPercentValue(rate))

        val paint: Paint = binding.etRecommend.edContent.paint
        val width = paint.measureText(binding.etRecommend.text)

        // This cast requires tvRefundRate's parent to be a FrameLayout; any other parent would
        // throw ClassCastException.
        var params: FrameLayout.LayoutParams = binding.tvRefundRate.layoutParams as FrameLayout.LayoutParams
        var offset = DensityUtil2.dp2px(getHostActivity(), 24F)
        // leftMargin is 24dp plus the measured width of the code text; for example, at 3x density
        // with an 80px-wide code, 72 + 80 = 152px.
        params.leftMargin = offset + width.toInt()
        binding.tvRefundRate.layoutParams = params

        binding.tvRefundRate.visibility = View.VISIBLE
    }


    companion object
}
