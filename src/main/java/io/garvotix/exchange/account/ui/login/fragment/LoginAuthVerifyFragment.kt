/*
 * Shows the code-entry step of login verification. It reads the first allowed verification method
 * to reveal the phone, email or Google-code inputs, requests codes for the phone and email inputs
 * that are shown, and enables the confirm button once the entered codes are long enough. The host
 * must set verifyInstruction, user, sendListener and optionally title and subtitle before the view
 * is created, because onCreateView reads them once. In high-security mode every listed input is
 * shown with its own titles and there is no switching. Otherwise one input is shown, a second
 * method can be toggled through tvSwitch, and ticks from the activity-scoped
 * AuthCountDownTimerViewModel drive the resend text through updateCountDown.
 */
package io.garvotix.exchange.account.ui.login.fragment

import app.account2.AccountStore
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding2.widget.RxTextView
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.entity.VerifyInstruction
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.databinding.FragmentLoginAuthVerifiyBinding
import io.garvotix.exchange.utils.NameUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.buildSpannableString
import io.garvotix.exchange.widget.input.FInputEditTextLayout
import io.fubit.exchange.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

class LoginAuthVerifyFragment : BaseFragment() {
    /**
     * Written into tvTitle only when non-empty, and read only once in onCreateView.
     */
    var title: String? = null
    /**
     * A non-empty value replaces the text of the confirm button mbtOk; no separate subtitle view
     * is touched.
     */
    var subtitle: String? = null
    /**
     * Supplies the phone and the masked email for helper texts; a null user or email falls back to
     * an empty email string.
     */
    var user: User? = null
    /**
     * When this is null or has no allowed methods, onCreateView leaves the inflated layout
     * unconfigured: no inputs are toggled, no codes are sent and no listeners or validity stream
     * are attached.
     */
    var verifyInstruction: VerifyInstruction? = null
    /**
     * Receives the automatic sends from onCreateView and the resend link built by updateCountDown;
     * when it is null those requests are dropped.
     */
    var sendListener: AuthVerifyCallback? = null

    lateinit var binding: FragmentLoginAuthVerifiyBinding
    /**
     * Assigned in onViewCreated, which must run before onDestroyView reads it.
     */
    private lateinit var countDownTimerViewModel: AuthCountDownTimerViewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentLoginAuthVerifiyBinding.inflate(inflater, container, false)

        // 验证方式不为空是进行验证方式的展示
        verifyInstruction?.let { instruction ->
            if (!instruction.allowedVerificationMethods.isNullOrEmpty()) {
                // 一条验证可以有多个channel，取最后一个作为主验证方式
                val channels: List<String> =
                    instruction.allowedVerificationMethods[0].channels ?: return@let

                // A null channel list already left the block on the line above; an empty list also
                // leaves, so the inputs keep the visibility defined in the layout.
                if (channels.isEmpty()) {
                    return@let
                }

                // The primary channel is the last channel of the first method, so channels [sms,
                // 2fa] give "2fa". It is only used to build the switch tag below.
                val usedChannel = instruction.allowedVerificationMethods[0].channels.last()

                //默认关闭所有验证方式
                binding.etPhoneCode.visibility = View.GONE
                binding.etEmailCode.visibility = View.GONE
                binding.etGoogleCode.visibility = View.GONE

                // Each channel of the first method reveals its input. bindChannelHelper also
                // rewrites tvSingleAuthTips on every call, so the tip describes the last channel
                // until later steps overwrite it.
                for (channel in channels) {
                    bindChannelHelper(channel).visibility = View.VISIBLE
                }

                // High-security mode keeps every listed input visible at once, each with its own
                // title and subtitle, and shows neither the countdown nor the switch.
                if (verifyInstruction!!.isHighVerify) {
                    //高安全性验证场景下不设置交互逻辑

                    binding.llSwitch.visibility = View.GONE
                    binding.rlDeviceAddTips.visibility = View.VISIBLE
                    binding.tvSingleAuthTips.visibility = View.GONE

                    binding.etEmailCode.setTitleText(getString(R.string.app_mail_code))
                    binding.etPhoneCode.setTitleText(getString(R.string.app_phone_code))
                    binding.etGoogleCode.setTitleText(getString(R.string.app_balance_google_code))

                    binding.etEmailCode.setSubTitleText(
                        getString(
                            R.string.verify_send_email_helper, NameUtil.backProtectName(
                                user?.email ?: ""
                            )
                        )
                    )
                    binding.etPhoneCode.setSubTitleText(
                        getString(
                            R.string.verify_send_phone_helper,
                            AccountStore.formatDialCodePhone(user)
                        )
                    )
                    binding.etGoogleCode.setSubTitleText(
                        getString(
                            R.string.verify_ga_helper
                        )
                    )

                    binding.tvCountDown.visibility = View.GONE
                } else {
                    //安全性不高验证场景下支持切换验证方式

                    if (instruction.allowedVerificationMethods.size > 1) {
                        binding.llSwitch.visibility = View.VISIBLE
                        // The alternative is the first channel of the second method. Hiding its
                        // input undoes the loop above if that channel was also listed in the first
                        // method, and the call overwrites the tip text again.
                        val channelOpt = instruction.allowedVerificationMethods[1].channels[0]
                        bindChannelHelper(channelOpt).visibility = View.GONE
                        // 拼接切换按钮的tag：备选验证方式_主验证方式
                        binding.tvSwitch.tag = channelOpt + "_" + usedChannel
                        // The tag has the form "alternative_primary", and applying it at once
                        // shows the primary. For example, sms plus 2fa gives "sms_2fa", which
                        // shows the Google input, hides the phone input and flips the tag to
                        // "2fa_sms" for the next tap. Any other tag leaves the view unchanged.
                        switchVerifyMethod(binding.tvSwitch.tag.toString())
                        binding.tvSwitch.setOnClickListener { v: View ->
                            switchVerifyMethod(
                                binding.tvSwitch.tag.toString()
                            )
                        }
                    } else {
                        binding.llSwitch.visibility = View.GONE
                    }

                    binding.rlDeviceAddTips.visibility = View.GONE
                    binding.tvSingleAuthTips.visibility = View.VISIBLE

                    // In this mode tvSingleAuthTips carries the helper text for the single shown
                    // input, so the per-input titles and subtitles are blanked.
                    binding.etEmailCode.setTitleText("")
                    binding.etPhoneCode.setTitleText("")
                    binding.etGoogleCode.setTitleText("")

                    binding.etEmailCode.setSubTitleText("")
                    binding.etPhoneCode.setSubTitleText("")
                    binding.etGoogleCode.setSubTitleText("")

                    binding.tvCountDown.visibility = View.VISIBLE

                }

                title?.takeIf { it.isNotEmpty() }?.apply {
                    binding.tvTitle.text = this
                }

                subtitle?.takeIf { it.isNotEmpty() }?.apply {
                    binding.mbtOk.text = this
                }

                // Codes are requested for each phone or email input still visible after
                // switchVerifyMethod has run, so in switchable mode only the input left showing
                // triggers a send. The Google input never auto-sends. Each spinner stays until
                // updateCountDown hides it.
                if (binding.etEmailCode.visibility == View.VISIBLE) {
                    sendListener?.sendVerifyCode(AuthSendType.EMAIL)
                    binding.etEmailCode.setProgressVisible(true)
                }
                if (binding.etPhoneCode.visibility == View.VISIBLE) {
                    sendListener?.sendVerifyCode(AuthSendType.PHONE)
                    binding.etPhoneCode.setProgressVisible(true)
                }

                // The integer given to VerifyClickListener tells the handlers apart. The confirm
                // button and the lost-device link go through verifyClickListener, which maps their
                // ids to 2 and 3.
                binding.etGoogleCode.setActionButtonClick(VerifyClickListener(this, 1))
                binding.mbtOk.setOnClickListener(verifyClickListener)
                binding.tvLostDevice.setOnClickListener(verifyClickListener)
                binding.etEmailCode.setActionButtonClick(VerifyClickListener(this, 4))
                binding.etPhoneCode.setActionButtonClick(VerifyClickListener(this, 5))

                // RxTextView.textChanges emits the current text on subscription, so the button
                // state is set immediately and then again on every keystroke. Example in
                // high-security mode with phone and email shown and Google hidden: t1 is always
                // true, so the button enables only when both phone and email hold at least six
                // characters.
                Observable.combineLatest(
                    observeTextValid(binding.etGoogleCode.edContent, binding.etGoogleCode.visibility),
                    observeTextValid(binding.etPhoneCode.edContent, binding.etPhoneCode.visibility),
                    observeTextValid(binding.etEmailCode.edContent, binding.etEmailCode.visibility),
                    Function3<Boolean, Boolean, Boolean, Boolean> { t1: Boolean, t2: Boolean, t3: Boolean ->
                        // 高安全验证需要全部输入有效，否则任一输入有效即可
                        return@Function3 if (verifyInstruction?.isHighVerify == true) {
                            t1 && t2 && t3
                        } else {
                            // In switchable mode hidden inputs still count, which is why
                            // switchVerifyMethod empties the input it hides.
                            t1 || t2 || t3
                        }
                    }
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(nextState())
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The activity-scoped ViewModel outlives this view, and LiveData hands its latest value to
        // each new observer. Swapping in fresh instances keeps a later view from immediately
        // receiving the last tick or finish stored here.
        countDownTimerViewModel.countDownFinished = MutableLiveData()
        countDownTimerViewModel.countDownSeconds = MutableLiveData()
        countDownTimerViewModel.onCleared()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key "count" selects the activity's instance, so every fragment using the same key
        // shares one timer.
        countDownTimerViewModel =
            ViewModelProvider(requireActivity())["count", AuthCountDownTimerViewModel::class.java]

        // Each tick goes to email when that input is visible and to phone otherwise, even when
        // only the Google input is shown.
        countDownTimerViewModel.countDownSeconds.observe(viewLifecycleOwner) {
            duration: Long ->

            if (binding.etEmailCode.visibility == View.VISIBLE) {
                updateCountDown(duration, AuthSendType.EMAIL)
            } else {
                updateCountDown(duration, AuthSendType.PHONE)
            }
        }

        // Finishing reports the same type as the ticks, so the resend link created here sends a
        // code through the input that is shown and resets its progress.
        countDownTimerViewModel.countDownFinished.observe(viewLifecycleOwner) {
            if (binding.etEmailCode.visibility == View.VISIBLE) {
                updateCountDown(0, AuthSendType.EMAIL)
            } else {
                updateCountDown(0, AuthSendType.PHONE)
            }
        }
    }

    /**
     * 将输入框内容转换为校验结果，输入长度不少于6位即为有效
     *
     * @param editText 需要监听的输入框
     * @param visibility 输入框的可见性，高安全验证下不可见的输入框视为有效
     */
    private fun observeTextValid(editText: EditText, visibility: Int): Observable<Boolean> {
        // The visibility argument is a snapshot taken when onCreateView builds the stream, so
        // later toggles by switchVerifyMethod do not change how that input is judged.
        return if (verifyInstruction != null && verifyInstruction!!.isHighVerify) {
            val isVisible = visibility == View.VISIBLE
            RxTextView.textChanges(editText).map { sequence -> if (isVisible) sequence.length >= 6 else true }
        } else {
            // Outside high-security mode the visibility argument is ignored.
            RxTextView.textChanges(editText).map { sequence -> sequence.length >= 6 }
        }
    }

    /**
     * 根据验证方式设置提示文案，并返回对应的输入框，其他验证方式按邮箱处理
     *
     * @return 验证方式对应的输入框
     */
    private fun bindChannelHelper(channel: String): FInputEditTextLayout {
        var usedInput: FInputEditTextLayout
        // Matching ignores case, so "SMS" and "Phone" both select the phone input.
        if (channel.equals("sms", ignoreCase = true) || channel.equals(
                "phone",
                ignoreCase = true
            )
        ) {
            binding.tvSingleAuthTips.text = getString(
                R.string.verify_send_phone_helper,
                AccountStore.formatDialCodePhone(user)
            )
            usedInput = binding.etPhoneCode
        } else if (channel.equals("2fa", ignoreCase = true)) {
            binding.tvSingleAuthTips.text = getString(R.string.verify_ga_helper)
            usedInput = binding.etGoogleCode
        } else {
            val nameEmail = NameUtil.backProtectName(user?.email ?: "")
            binding.tvSingleAuthTips.text =
                getString(R.string.verify_send_email_helper, nameEmail)
            usedInput = binding.etEmailCode
        }
        return usedInput
    }

    /**
     * The validity flag only sets whether the confirm button is enabled.
     */
    private fun nextState(): Consumer<Boolean> {
        return Consumer<Boolean> { aBoolean: Boolean ->
            binding.mbtOk.isEnabled = aBoolean
        }
    }

    /**
     * A new listener object is built on each read of this property.
     */
    private val verifyClickListener: View.OnClickListener
        get() = View.OnClickListener { view: View ->
            when (view.id) {
                R.id.mbt_ok -> VerifyClickListener(this, 2).onClick(view)
                R.id.tv_lost_device -> VerifyClickListener(this, 3).onClick(view)
                else -> if (view.id == R.id.eet_action) {
                    sendListener?.sendVerifyCode(AuthSendType.EMAIL)
                } else if (view.id == R.id.eet_phone_action) {
                    sendListener?.sendVerifyCode(AuthSendType.PHONE)
                } else if (view.id == R.id.eet_google_action) {
                    sendListener?.sendVerifyCode(AuthSendType.GA)
                }
            }
        }

    /**
     * 更新倒计时文案，倒计时结束后显示可点击的重新发送
     */
    fun updateCountDown(time: Long, type: AuthSendType) {
        // Only the phone and email inputs have a spinner hidden here; for GA no spinner changes.
        if (type == AuthSendType.PHONE) {
            binding.etPhoneCode.setProgressVisible(false)
        } else if (type == AuthSendType.EMAIL) {
            binding.etEmailCode.setProgressVisible(false)
        }

        // Example: time 42 puts "42s" into the countdown string and colours that "42s" with
        // f_primary1. Zero or a negative time shows the resend text instead.
        if (time > 0L) {
            val content: String =
                getString(
                    R.string.app_f_count_down_content,
                    time.toString() + "s"
                )
            val coloredText: SpannableString = SpannableStringUtil.applayColor(
                content,
                time.toString() + "s",
                requireContext().getColor(R.color.f_primary1)
            )
            binding.tvCountDown.text = coloredText
        } else {
            // The clickable part calls sendListener with this call's type. The timer is not
            // restarted here, so the resend text stays until a new tick arrives.
            binding.tvCountDown.buildSpannableString {

                addText(
                    getString(
                        R.string.app_f_count_down_not_receive
                    )
                )
                addText(getString(R.string.app_f_count_down_resend)) {
                    setColor(requireContext().getColor(R.color.f_primary1))
                    onClick {
                        sendListener?.sendVerifyCode(type)
                    }
                }
            }
        }
    }

    /**
     * 切换验证方式的输入框与文案显示
     *
     * @param tag 切换按钮当前的tag
     */
    fun switchVerifyMethod(tag: String) {
        // Tags are compared without case. Each branch shows one input, empties the one it hides so
        // its old text no longer counts toward the button state, and flips the tag so the next tap
        // reverses it.
        if (tag.equals("sms_2fa", ignoreCase = true)) {
            binding.etGoogleCode.visibility = View.VISIBLE
            binding.etPhoneCode.visibility = View.GONE
            binding.etPhoneCode.setText("")
            binding.etGoogleCode.requestFocus()
            binding.tvSwitch.text = getString(R.string.verify_switch_phone)
            binding.tvSwitch.tag = "2fa_sms"
            binding.tvSingleAuthTips.text = getString(R.string.verify_ga_helper)
        } else if (tag.equals("2fa_sms", ignoreCase = true)) {
            binding.etGoogleCode.visibility = View.GONE
            binding.etPhoneCode.visibility = View.VISIBLE
            binding.etGoogleCode.setText("")
            // When the phone input comes back, its action text is reset to the send label and made
            // visible again.
            binding.etPhoneCode.setActionButtonText(getString(R.string.app_withdraw_send))
            binding.etPhoneCode.actionText.visibility = View.VISIBLE
            binding.etPhoneCode.requestFocus()
            binding.tvSwitch.text = getString(R.string.verify_switch_ga)
            binding.tvSwitch.tag = "sms_2fa"
            binding.tvSingleAuthTips.text = getString(
                R.string.verify_send_phone_helper,
                AccountStore.formatDialCodePhone(user)
            )
        }
    }
}
