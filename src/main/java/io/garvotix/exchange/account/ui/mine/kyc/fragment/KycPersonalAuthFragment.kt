/*
 * Shows the user's two KYC levels and the next step for each, driven by the KYC result held in the
 * activity-scoped HomeInitViewModel. Each kycResult update does one of two things. It either shows
 * the reset layout with the rejection reason, or it runs htmlData, which clears the screen through
 * updateVerifyStatusUi and then turns on the cards and buttons that fit the pair of level states.
 * Re-verification goes from mbtAuthAgain through startIxrerexVerification, which checks device
 * support, permissions and the cached token, then launches IxrerexActivity and submits the token
 * through UserAuthenticationViewModel on RESULT_OK. The token field is the state these steps
 * share: an observer in onViewCreated writes it, and it is read both at launch and at submit time.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.datastate.DataResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.geetest.sdk.views.GeetestResultHandler
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.IxrerexSDK
import com.ixrerex.sdk.enums.IxrerexDataCenter
import io.garvotix.exchange.account.entity.UserKyc
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentKycPersonalAuthBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.utils.UIUtils.makeGone
import io.garvotix.exchange.utils.UIUtils.makeVisibility
import io.garvotix.exchange.utils.buildSpannableString
import io.fubit.exchange.R
import toast.ToastUtil

class KycPersonalAuthFragment : BaseFragment() {
    companion object {}

    /**
     * Assigned in onCreateView and read by every later method; being lateinit, any access before
     * onCreateView throws.
     */
    lateinit var binding: FragmentKycPersonalAuthBinding
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so fragments of the same
     * activity share this instance. onDestroyView and the activity-result callback both read it,
     * so it must be assigned before either runs.
     */
    lateinit var userAuthenticationViewModel: UserAuthenticationViewModel
    /**
     * Empty until a token arrives from the view model; empty means startIxrerexVerification will not
     * launch Ixrerex.
     */
    var token = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentKycPersonalAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GeetestResultHandler.release(userAuthenticationViewModel.x)
        // viewLifecycleOwner can still be read during onDestroyView, so the observers registered
        // with it in onViewCreated are removed here by that same owner.
        userAuthenticationViewModel.x.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The service label is a bold span in f_primary1, and tapping it opens HelpCenterActivity
        // from the host activity; the text before it stays plain.
        binding.tvAuthContactService.buildSpannableString {
            addText(getString(R.string.app_kyc_auth_contact_service2) + " ")
            addText(getString(R.string.help_home_chat_service)) {
                setColor(ResourcesCompat.getColor(resources, R.color.f_primary1, null))
                setBold()
                onClick(true) {
                    val activity = requireActivity()
                    activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
                }
            }
        }

        // Each of the four tip titles joins a plain prefix with a bold f_text_1 value. The KYC1
        // and KYC2 titles reuse the same prefixes and differ only in the value string.
        binding.tvKyc1TipsTitle1.buildSpannableString {
            addText(getString(R.string.app_auth_daily_withdraw_limit))
            addText(getString(R.string.app_auth_kyc1_content2)) {
                setColor(ResourcesCompat.getColor(resources, R.color.f_text_1, null))
                setBold()
            }
        }

        binding.tvKyc1TipsTitle2.buildSpannableString {
            addText(getString(R.string.app_auth_kyc1_unlock))
            addText(getString(R.string.app_auth_kyc1_content3)) {
                setColor(ResourcesCompat.getColor(resources, R.color.f_text_1, null))
                setBold()
            }
        }

        binding.tvKyc2TipsTitle1.buildSpannableString {
            addText(getString(R.string.app_auth_daily_withdraw_limit))
            addText(getString(R.string.app_auth_kyc2_content2)) {
                setColor(ResourcesCompat.getColor(resources, R.color.f_text_1, null))
                setBold()
            }
        }

        binding.tvKyc2TipsTitle2.buildSpannableString {
            addText(getString(R.string.app_auth_kyc1_unlock))
            addText(getString(R.string.app_auth_kyc2_content3)) {
                setColor(ResourcesCompat.getColor(resources, R.color.f_text_1, null))
                setBold()
            }
        }

        // Each level button opens its own route. mbtAuthAgain does not route; it goes straight to
        // the checks in startIxrerexVerification.
        binding.mbtBeginAuthKyc1.setOnClickListener {
            requireActivity().startNavigation(AppRoutes.KYC_PERSON_VERIFY_CHOICE_EMAIL)
        }
        
        binding.mbtBeginAuthKyc2.setOnClickListener {
            requireActivity().startNavigation(AppRoutes.KYC_FACE_AUTH)
        }

        binding.mbtModifyInfo.setOnClickListener {
            requireActivity().startNavigation(AppRoutes.KYC_PERSON)
        }

        binding.mbtAuthAgain.setOnClickListener {
            startIxrerexVerification()
        }

        // kycResult lives in the activity-scoped HomeInitViewModel, so LiveData also delivers a
        // value posted before this view existed. Data that is not a UserKyc returns early and
        // leaves the current layout as it is.
        ViewModelProvider(requireActivity()).get(HomeInitViewModel::class.java).kycResult.observe(viewLifecycleOwner) {
            val userKyc = (it as DataResult<*>).data as? UserKyc ?: return@observe
            val currentState = UserManager.getUserKycMaxState(userKyc)
            val reason = userKyc.reason
            // A NONE max state with a non-empty reason shows the baseline layout plus the reason
            // in f_error. updateVerifyStatusUi must run first because it hides tvFailedReason,
            // which is made visible again at the end of this branch. A NONE state with an empty
            // reason takes the else branch into htmlData.
            if (currentState == NONE && reason.isNotEmpty()) {
                updateVerifyStatusUi()
                binding.tvFailedReason.buildSpannableString {
                    addText(getString(R.string.app_account_logout_tips) + " : ")
                    addText(reason) {
                        setColor(requireContext().getColor(R.color.f_error))
                    }
                }
                makeVisibility(binding.tvFailedReason)
            } else {
                htmlData(userKyc)
            }
        }

        // Assigned after the kycResult observer is registered but before the two observers below,
        // which read it when they fire.
        userAuthenticationViewModel = ViewModelProvider(requireActivity()).get(UserAuthenticationViewModel::class.java)
        // Each emitted value goes to startAuth; only its status 0 branch leads on to
        // sendIxrerexKycPermission.
        userAuthenticationViewModel.x.observe(viewLifecycleOwner) { it ->
            startAuth(it)
        }

        userAuthenticationViewModel.u.observe(viewLifecycleOwner) {
            it.onSuccess {
                // The token is cached before launching so that activityLauncher can submit the
                // same token when IxrerexActivity returns. It also lets mbtAuthAgain relaunch
                // without another request.
                token = it.token
                val intent = Intent(requireContext(), IxrerexActivity::class.java)
                intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", it.token)
                // The same three extras are built in startIxrerexVerification; keep both launch
                // sites in step.
                intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", IxrerexDataCenter.SG.name)
                intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_CUSTOM_THEME", R.style.AppThemeCustomIxrerex)
                activityLauncher.launch(intent)
            }.onFailure {
                ToastUtil.show(it.message.toString())
            }
        }
    }

    /**
     * Checks run in order: device support, then permissions, then token. Each failing step returns
     * before launching Ixrerex.
     */
    fun startIxrerexVerification() {
        if (!IxrerexSDK.isSupportedPlatform(requireContext())) {
            ToastUtil.show("This device is not supported!")
            return
        }
        if (!IxrerexSDK.hasAllRequiredPermissions(requireContext())) {
            // Request code 100 is handled in onRequestPermissionsResult
            requestPermissions(IxrerexSDK.getMissingPermissions(requireContext()), 100)
            return
        }
        // In this file only the success observer in onViewCreated assigns token. Until that
        // observer has fired, this branch is skipped and the tap does nothing visible.
        if (token.isNotEmpty()) {
            val intent = Intent(requireContext(), IxrerexActivity::class.java)
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", token)
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", IxrerexDataCenter.SG.name)
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_CUSTOM_THEME", R.style.AppThemeCustomIxrerex)
            activityLauncher.launch(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            100 -> {
                // Retries only when results came back and all of them were granted; any other
                // result leaves the user to tap again.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    startIxrerexVerification()
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is started, as the
     * Activity Result API requires. Only RESULT_OK submits; cancelled or failed Ixrerex runs are
     * dropped without feedback.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                // Submits with the token cached when Ixrerex was launched, so the token field must
                // not be cleared while the Ixrerex screen is open.
                val idFaceKycParams = IDFaceAuthParams(idFaceType = 2, token = token)
                userAuthenticationViewModel.sendIdFaceKycSubmit(idFaceKycParams)
            }
        }
    }

    /**
     * Resets the screen to a baseline. It shows the tips layout; hides both status cards, both
     * result icons, all four action buttons and the failure reason; and rewrites the five info
     * rows with fixed text and start icons. Callers then turn on only what their case needs, so no
     * button from an earlier state stays visible.
     */
    fun updateVerifyStatusUi() {
        binding.tvVerifyStatusTips.text = getString(R.string.app_kyc_verify_tips0)
        makeVisibility(binding.layoutVerifyStatusTips)
        makeGone(binding.cardKyc1VerifyStatus)
        makeGone(binding.cardKyc2VerifyStatus)
        makeGone(binding.ivKyc1AuthResult)
        makeGone(binding.ivKyc2AuthResult)
        makeGone(binding.mbtBeginAuthKyc1)
        makeGone(binding.mbtModifyInfo)
        makeGone(binding.mbtBeginAuthKyc2)
        makeGone(binding.mbtAuthAgain)

        binding.tvKyc1Info1.text = getString(R.string.app_auth_kyc1_person_info)
        // One drawable variable is reused: each getDrawable result is set on the row that follows
        // it before the variable is reassigned.
        var drawable = ResourcesCompat.getDrawable(resources, R.drawable.svg_file_text, null)
        binding.tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

        binding.tvKyc1Info2.text = getString(R.string.app_auth_kyc1_cost_time)
        drawable = ResourcesCompat.getDrawable(resources, R.drawable.svg_watch, null)
        binding.tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

        binding.tvKyc2Info1.text = getString(R.string.app_auth_kyc2_face_recognition)
        drawable = ResourcesCompat.getDrawable(resources, R.drawable.svg_face_verity, null)
        binding.tvKyc2Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

        binding.tvKyc2Info2.text = getString(R.string.app_account_id_document)
        drawable = ResourcesCompat.getDrawable(resources, R.drawable.svg_id_card, null)
        binding.tvKyc2Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

        binding.tvKyc2Info3.text = getString(R.string.app_auth_kyc2_const_time)
        drawable = ResourcesCompat.getDrawable(resources, R.drawable.svg_watch, null)
        binding.tvKyc2Info3.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)

        makeGone(binding.tvFailedReason)
    }

    /**
     * Resets through updateVerifyStatusUi and reads the state of each level. It then shows both
     * cards with their state text and icon, and finally picks the buttons from the pair of states.
     */
    private fun htmlData(userKyc: UserKyc) {
        updateVerifyStatusUi()
        val kyc1State = UserManager.getKycState(1, userKyc)
        val kyc2State = UserManager.getKycState(2, userKyc)
        makeVisibility(binding.cardKyc1VerifyStatus)
        makeVisibility(binding.cardKyc2VerifyStatus)
        makeVisibility(binding.cardVerified)
        binding.tvKyc1VerifyStatus.text = KycStateHelp.getKycStateText(requireContext(), kyc1State)
        kycState(kyc1State, binding.tvKyc1VerifyStatus)
        binding.tvKyc2VerifyStatus.text = KycStateHelp.getKycStateText(requireContext(), kyc2State)
        kycState(kyc2State, binding.tvKyc2VerifyStatus)

        // Branches are tested in order and the first match wins. For example, kyc1 APPROVED with
        // kyc2 PENDING passes the first three tests and lands in the PENDING branch, which hides
        // both cards and shows a disabled mbtAuthAgain. kyc1 PENDING with kyc2 NONE matches no
        // branch, so the cards show their states and every button stays hidden by the reset.
        if (kyc1State == NONE && kyc2State == NONE) {
            binding.mbtBeginAuthKyc1.text = getString(R.string.app_auth_begin_auth_kyc1)
            binding.mbtBeginAuthKyc1.isEnabled = true
            makeVisibility(binding.mbtBeginAuthKyc1)
            binding.mbtBeginAuthKyc2.text = getString(R.string.app_auth_begin_auth_kyc2)
            binding.mbtBeginAuthKyc2.isEnabled = true
            makeVisibility(binding.mbtBeginAuthKyc2)
        } else if (kyc1State == REJECTED && (kyc2State == NONE || kyc2State == REJECTED)) {
            makeVisibility(binding.ivKyc1AuthResult)
            binding.mbtBeginAuthKyc1.text = getString(R.string.app_video_auth_content19)
            binding.mbtBeginAuthKyc1.isEnabled = true
            makeVisibility(binding.mbtBeginAuthKyc1)
            binding.mbtBeginAuthKyc2.text = getString(R.string.app_auth_begin_auth_kyc2)
            binding.mbtBeginAuthKyc2.isEnabled = true
            makeVisibility(binding.mbtBeginAuthKyc2)
        } else if (kyc1State == APPROVED && kyc2State == NONE) {
            binding.mbtBeginAuthKyc1.text = getString(R.string.app_auth_kyc1_approved)
            // An approved level keeps its button visible as a label but sets isEnabled and
            // isClickable to false, so the listener from onViewCreated cannot fire.
            binding.mbtBeginAuthKyc1.isEnabled = false
            binding.mbtBeginAuthKyc1.isClickable = false
            makeVisibility(binding.mbtBeginAuthKyc1)
            binding.mbtBeginAuthKyc2.text = getString(R.string.app_auth_begin_auth_kyc2)
            binding.mbtBeginAuthKyc2.isEnabled = true
            makeVisibility(binding.mbtBeginAuthKyc2)
        } else if (kyc1State == APPROVED && kyc2State == APPROVED) {
            binding.mbtAuthAgain.text = getString(R.string.app_auth_kyc2_approved)
            binding.mbtAuthAgain.isEnabled = false
            binding.mbtAuthAgain.isClickable = false
            makeVisibility(binding.mbtAuthAgain)
        } else if (kyc2State == PENDING) {
            binding.mbtAuthAgain.text = getString(R.string.app_account_verification_s)
            // Both cards were made visible at the top of htmlData and are hidden again here. This
            // leaves only the tips layout and the pending button.
            makeGone(binding.cardKyc1VerifyStatus)
            makeGone(binding.cardKyc2VerifyStatus)
            binding.mbtAuthAgain.isEnabled = false
            binding.mbtAuthAgain.isClickable = false
            makeVisibility(binding.mbtAuthAgain)
        } else if (kyc1State == APPROVED && kyc2State == REJECTED) {
            binding.mbtBeginAuthKyc1.text = getString(R.string.app_auth_kyc1_approved)
            binding.mbtBeginAuthKyc1.isEnabled = false
            binding.mbtBeginAuthKyc1.isClickable = false
            makeVisibility(binding.mbtBeginAuthKyc1)
            makeVisibility(binding.ivKyc2AuthResult)
            binding.mbtBeginAuthKyc2.text = getString(R.string.app_video_auth_content19)
            binding.mbtBeginAuthKyc2.isEnabled = true
            makeVisibility(binding.mbtBeginAuthKyc2)
        }
    }

    /**
     * Sets the start icon of textView from the state. NONE and REJECTED share the not-verified
     * icon, and a state matching none of the four branches keeps whatever icon the view already
     * had.
     */
    private fun kycState(state: String, textView: TextView) {
        when (state) {
            NONE -> {
                ResourcesCompat.getDrawable(resources, R.drawable.svg_status_not_verified, null).apply {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(this, null, null, null)
                }
            }

            APPROVED -> {
                ResourcesCompat.getDrawable(resources, R.drawable.svg_status_verified, null).apply {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(this, null, null, null)
                }
            }

            PENDING -> {
                ResourcesCompat.getDrawable(resources, R.drawable.svg_status_pending, null).apply {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(this, null, null, null)
                }
            }

            REJECTED -> {
                ResourcesCompat.getDrawable(resources, R.drawable.svg_status_not_verified, null).apply {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(this, null, null, null)
                }
            }
        }
    }

    /**
     * Only status 0 moves on, passing the validate map to sendIxrerexKycPermission. Status 1 and -1
     * only show a toast, and any other value is ignored.
     */
    private fun startAuth(it: GT4Result) {
        when (it.status()) {
            0 -> {
                val map = it.buildValidateMap()
                userAuthenticationViewModel.sendIxrerexKycPermission(map)
            }

            1 -> {
                ToastUtil.show("You turned on the geetest Captcha.")
            }

            -1 -> {
                ToastUtil.show("You turned off the geetest Captcha.")
            }
        }
    }
}
