/*
 * Shows the existing account's email in a tip and hosts a LoginAuthVerifyFragment limited to the
 * email channel. Its verify instruction and user are built as maps and turned into entities
 * through Gson. The verification outcome is reported on the login view model's loginState, which
 * SsoRegisterObserver watches. onRegisterSuccess then stores the user, records the last account,
 * posts the logged-in event, refreshes the socket connection, opens the main screen and closes
 * this page.
 */
package io.garvotix.exchange.account.ui.regist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.account2.AccountStore
import app.account3.ClickRouter
import app.register.ui.SsoRegisterObserver
import app.websocket.WebSocketManager
import com.google.gson.Gson
import io.fubit.exchange.R
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.entity.VerifyInstruction
import io.garvotix.exchange.account.ui.login.fragment.LoginAuthVerifyFragment
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySsoRegisterLinkAccountBinding
import io.garvotix.exchange.main.MainActivity
import loginevent.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import ui.login.listeners.VerifyAuthCallback

/**
 * Creating an account after a Google/Apple sign-in found an account already registered with the
 * identity's email: that account confirms with its email code, which links the identity
 * ("ascendexTokenId") and logs in; the app then opens MainActivity.
 */
class SsoRegisterLinkAccountActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, ascendexTokenId: String?, email: String?) {
            // Null arguments are stored as null extras, and onCreate reads them back as "".
            val intent = Intent(activity, SsoRegisterLinkAccountActivity::class.java)
            intent.putExtra("ascendexTokenId", ascendexTokenId)
            intent.putExtra("email", email)
            activity.startActivity(intent)
        }
    }

    lateinit var binding: ActivitySsoRegisterLinkAccountBinding
    lateinit var loginViewModel: LoginViewModel
    var ascendexTokenId: String = ""
    var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoRegisterLinkAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener(ClickRouter(this, 3))
        title = getString(R.string.app_link_account)

        ascendexTokenId = intent.getStringExtra("ascendexTokenId") ?: ""
        email = intent.getStringExtra("email") ?: ""
        binding.textView.text = getString(R.string.app_register_link_exist_tips, email)

        // Under the key the verification form reads its countdown from.
        loginViewModel = ViewModelProvider(this).get("count", LoginViewModel::class.java)
        // The observer is registered before the fragment is attached, so an early state change is
        // not missed, and it stops with this activity's lifecycle.
        loginViewModel.loginState.observe(this, SsoRegisterObserver(this, 0))

        // The fragment is built only on first creation; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            val json = mapOf(
                "allowedVerificationMethods" to listOf(mapOf("channels" to listOf("email"))),
                // The link check takes the codes together (submitWithdraw).
            "highVerify" to true
            )
            val gson = Gson()
            val fragment = LoginAuthVerifyFragment()
            fragment.title = getString(R.string.app_login_verify)
            // The map is serialized to JSON and parsed back, so the keys fill VerifyInstruction's
            // fields by name, and Gson drops any key with no matching field.
            fragment.verifyInstruction = gson.fromJson(gson.toJson(json), VerifyInstruction::class.java)
            // The user carries the same email under both "email" and "emailOrPhone", so the form
            // has an address whichever field it reads.
            fragment.user = gson.fromJson(gson.toJson(mapOf("email" to email, "emailOrPhone" to email)), User::class.java)
            // The send listener lets the form's code request go through this activity.
            fragment.sendListener = VerifyAuthCallback(this, 2)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNowAllowingStateLoss()
        }
    }

    /** The identity is linked and the account logged in. */
    fun onRegisterSuccess(user: User) {
        AccountStore.instance.saveUser(user)
        AccountStore.saveLastAccount("", email.lowercase(), "")
        // Subscribers to LoginStateEvent learn that a user is now logged in.
        EventBus.getDefault().post(LoginStateEvent(true))
        WebSocketManager.getInstance().refreshConnection()
        MainActivity.startWithTab(this, -1)
        // Finishing removes this page, so going back from the main screen does not return to the
        // link form.
        finish()
    }
}
