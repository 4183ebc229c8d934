package io.garvotix.exchange.account.ui.login.linkaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.LinkEmailAccountFragmentFactory
import app.account.SsoLinkObserver
import app.account2.AccountStore
import app.invite.listener.MultiRadioCheckListener
import app.websocket.WebSocketManager
import com.google.gson.Gson
import io.fubit.exchange.R
import io.garvotix.exchange.account.entity.InputData
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.entity.VerifyInstruction
import io.garvotix.exchange.account.ui.login.fragment.LoginAuthVerifyFragment
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySsoLoginLinkAccountBinding
import loginevent.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import ui.login.listeners.VerifyAuthCallback

/**
 * After a Google (ssoType 1) or Apple sign-in whose identity no account holds yet: link it to an
 * existing account, named by email and password or by phone (one form each). Once the server
 * accepted the account, the account's own codes are asked for; the codes check links the identity
 * and logs in (the User goes back under "output" with RESULT_OK). Started with an InputData
 * (token id, email of the identity, brand) through [LinkAccountContract].
 */
class SsoLoginLinkAccountActivity : BaseActivity() {

    /** Starts this page with an InputData and gives back the logged-in User (null if cancelled). */
    class LinkAccountContract : ActivityResultContract<InputData, User?>() {
        override fun createIntent(context: Context, input: InputData): Intent {
            return Intent(context, SsoLoginLinkAccountActivity::class.java).putExtra("input", input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): User? {
            return if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("output") else null
        }
    }

    lateinit var binding: ActivitySsoLoginLinkAccountBinding
    lateinit var loginViewModel: LoginViewModel
    lateinit var linkEmailFragment: Fragment
    lateinit var linkPhoneFragment: Fragment

    var ascendexTokenId: String = ""
    var email: String = ""

    /** 1 = Google, otherwise Apple. */
    var ssoType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoLoginLinkAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        title = getString(R.string.app_link_account)

        val input: InputData? = intent.getParcelableExtra("input")
        if (input != null) {
            ascendexTokenId = input.ascendexTokenId
            email = input.email
            ssoType = input.brand
        }
        // Under the key the verification form reads its countdown from.
        loginViewModel = ViewModelProvider(this).get("count", LoginViewModel::class.java)
        loginViewModel.loginState.observe(this, SsoLinkObserver(this, 1))

        linkEmailFragment = supportFragmentManager.findFragmentByTag("email")
            ?: LinkEmailAccountFragmentFactory.newInstance(ascendexTokenId, email)
        linkPhoneFragment = supportFragmentManager.findFragmentByTag("phone")
            ?: LinkPhoneAccountFragment.newInstance(ascendexTokenId)
        val transaction = supportFragmentManager.beginTransaction()
        if (!linkEmailFragment.isAdded) transaction.add(R.id.fm_content, linkEmailFragment, "email")
        if (!linkPhoneFragment.isAdded) transaction.add(R.id.fm_content, linkPhoneFragment, "phone")
        transaction.hide(linkPhoneFragment).commitNowAllowingStateLoss()

        binding.radioGroup.setOnCheckedChangeListener(MultiRadioCheckListener(this, 2))
        if (binding.rbPhone.isChecked) {
            MultiRadioCheckListener(this, 2).onCheckedChanged(binding.radioGroup, binding.rbPhone.id)
        } else {
            showLinkEmail()
        }
    }

    /** Shows the email form with its tip naming the provider. */
    fun showLinkEmail() {
        val provider = if (ssoType == 1) "Google" else "Apple ID"
        binding.tvTips.text = getString(R.string.app_register_link_email_tips, provider)
        supportFragmentManager.beginTransaction()
            .show(linkEmailFragment)
            .hide(linkPhoneFragment)
            .commit()
    }

    /**
     * The server accepted the account (user, when it answered one): the page asks for the codes
     * of that account, sent through the link code calls.
     */
    fun showVerify(user: User?) {
        val channels = ArrayList<String>()
        channels.add(if (user != null && TextUtils.equals("phone", user.registration)) "sms" else "email")
        if (user != null && user.isTwoFactorRequired) {
            channels.add("2fa")
        }
        val json = mapOf(
            "allowedVerificationMethods" to listOf(mapOf("channels" to channels)),
            // The link check takes the codes together (submitWithdraw).
            "highVerify" to true
        )
        val gson = Gson()
        val fragment = LoginAuthVerifyFragment()
        fragment.user = user
        fragment.title = getString(R.string.app_login_verify)
        fragment.verifyInstruction = gson.fromJson(gson.toJson(json), VerifyInstruction::class.java)
        fragment.sendListener = VerifyAuthCallback(this, 1)
        binding.radioGroup.visibility = android.view.View.GONE
        supportFragmentManager.beginTransaction()
            .hide(linkEmailFragment)
            .hide(linkPhoneFragment)
            .add(R.id.fm_content, fragment, "verify")
            .commitNowAllowingStateLoss()
    }

    /** The identity is linked and the account logged in. */
    fun onLoginSuccess(user: User?) {
        if (user == null) return
        AccountStore.instance.saveUser(user)
        EventBus.getDefault().post(LoginStateEvent(true))
        WebSocketManager.getInstance().refreshConnection()
        setResult(Activity.RESULT_OK, Intent().putExtra("output", user))
        finish()
    }
}
