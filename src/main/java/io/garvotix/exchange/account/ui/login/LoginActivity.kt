package io.garvotix.exchange.account.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.account2.AccountStore
import app.api.AuthReferralApi
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import io.garvotix.exchange.account.entity.SsoSignInVerifyEntity
import io.garvotix.exchange.base.ui.ResultCallback
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import app.datastate.DataResult
import app.websocket.WebSocketManager
import io.fubit.exchange.R
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment
import io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityLoginBinding
import io.garvotix.exchange.main.MainActivity
import loginevent.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import ui.login.listeners.AuthTabListener
import ui.login.listeners.LoginClickListener
import ui.login.listeners.LoginLauncher
import ui.login.listeners.LoginResultObserver

/**
 * Log in by email or by phone (one tab each). A password login answers with the User: it is saved
 * at once (its token authorises the verification calls), and when the server still asks for a
 * verification (two-factor or a new device) LoginVerifyActivity runs first. Once logged in, the
 * LoginStateEvent is posted, the websocket reconnects with the new session and the page closes with
 * RESULT_OK (or opens MainActivity when it was started as a new task). "Continue with Google" signs in
 * with the account picked on Google's sign-in page (signInWithToken).
 */
class LoginActivity : BaseActivity() {

    companion object {
        /** The launcher holding the ways other screens open this page. */
        @JvmField
        val launcher = LoginLauncher

        @JvmStatic
        fun startLogin(activity: Activity) = LoginLauncher.startLogin(activity)

        @JvmStatic
        fun startLoginForResult(activity: Activity, requestCode: Int) =
            LoginLauncher.startLoginForResult(activity, requestCode)

        @JvmStatic
        fun startLoginWithPosition(activity: Activity, oldPos: Int) =
            LoginLauncher.startLoginWithPosition(activity, oldPos)

        @JvmStatic
        fun startLoginNewTask(activity: BaseActivity) = LoginLauncher.startLoginNewTask(activity)
    }

    lateinit var binding: ActivityLoginBinding
    lateinit var loginViewModel: LoginViewModel

    private var emailLoginFragment: EmailLoginFragment? = null
    private var phoneLoginFragment: PhoneLoginFragment? = null

    /** The verification page, or the page linking or creating an account for a sign-in. */
    private val verifyLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val user: User? = result.data?.getParcelableExtra("output")
            if (result.resultCode == Activity.RESULT_OK && user != null) {
                completeLogin(user)
            }
        }

    /** The Google sign-in page: the account the user picked and its id token. */
    private val googleSignInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    .getResult(com.google.android.gms.common.api.ApiException::class.java)!!
                signInWithToken(account.idToken!!, account.email, 1)
            } catch (e: com.google.android.gms.common.api.ApiException) {
                LogUtil.w("LoginActivity", "Google sign in failed$e")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same key as the login forms use, so they share this view model.
        loginViewModel = ViewModelProvider(this).get("count", LoginViewModel::class.java)

        binding.ivClose.setOnClickListener(LoginClickListener(this, 0))
        binding.tvRegister.setOnClickListener(LoginClickListener(this, 1))
        binding.btnGoogle.setOnClickListener {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(this, options)
            // Signed out first, so the account picker is shown again.
            client.signOut()
            googleSignInLauncher.launch(client.signInIntent)
        }

        @Suppress("UNCHECKED_CAST")
        (loginViewModel.verifyResult as LiveData<DataResult<User>>)
            .observe(this, LoginResultObserver(this, 0))

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.app_email))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.app_phone))
        // The last account decides the first tab: a phone account (dial code + phone) opens the
        // phone form.
        val phoneFirst = AccountStore.isLastAccountCombined()
        if (phoneFirst) {
            binding.tabLayout.getTabAt(1)?.select()
            switchToPhoneLogin()
        } else {
            switchToEmailLogin()
        }
        binding.tabLayout.addOnTabSelectedListener(AuthTabListener(this, 0))
    }

    fun switchToEmailLogin() {
        val fragment = emailLoginFragment
            ?: (supportFragmentManager.findFragmentByTag("email") as EmailLoginFragment?)
            ?: EmailLoginFragment()
        emailLoginFragment = fragment
        showForm(fragment, "email")
    }

    fun switchToPhoneLogin() {
        val fragment = phoneLoginFragment
            ?: (supportFragmentManager.findFragmentByTag("phone") as PhoneLoginFragment?)
            ?: PhoneLoginFragment()
        phoneLoginFragment = fragment
        showForm(fragment, "phone")
    }

    private fun showForm(fragment: androidx.fragment.app.Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            if (it !== fragment) transaction.hide(it)
        }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fm_content, fragment, tag)
        }
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * The answer of a password login. The user is stored right away; a login the server has not
     * finished yet (loginSuccessful false) goes on to the verification page.
     */
    fun onLoginSuccess(user: User) {
        AccountStore.instance.saveUser(user)
        if (user.loginSuccessful) {
            completeLogin(user)
        } else {
            verifyLauncher.launch(LoginVerifyActivity.createIntent(this, user))
        }
    }

    /**
     * The exchange's sign-in with the provider's id token (brand 1 Google, 2 Apple): a linked sign-in logs its
     * account in; any other goes on to link an existing account or create one.
     */
    private fun signInWithToken(idToken: String, email: String?, brand: Int) {
        val params = hashMapOf<String, Any?>(
            "token_id" to idToken,
            "brand" to brand,
            "deviceId" to Utils.getDeviceId(applicationContext)
        )
        ApiClientHolder.createService(AuthReferralApi::class.java)
            .signInCalvaVio(JsonBodyUtils.createJson(params))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(ResultCallback { data ->
                val answer = data as SsoSignInVerifyEntity
                val user = answer.userInfo
                if (user != null) {
                    onLoginSuccess(user)
                } else {
                    verifyLauncher.launch(SsoBindOrCreateAccountActivity.createIntent(this, answer.ascendexTokenId, email, brand))
                }
            }, true, true))
    }

    private fun completeLogin(user: User) {
        AccountStore.instance.saveUser(user)
        EventBus.getDefault().post(LoginStateEvent(true))
        WebSocketManager.getInstance().refreshConnection()
        if (intent.getBooleanExtra("is_new_task", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        val data = Intent()
        data.putExtra("oldPos", intent.getIntExtra("oldPos", -1))
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
