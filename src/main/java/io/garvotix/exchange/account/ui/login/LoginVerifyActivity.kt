package io.garvotix.exchange.account.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.datastate.DataResult
import com.google.gson.Gson
import io.fubit.exchange.R
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.entity.VerifyInstruction
import io.garvotix.exchange.account.ui.login.fragment.LoginAuthVerifyFragment
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityLoginVerifyBinding
import ui.login.listeners.AuthCodeSender
import ui.login.listeners.LoginVerifyResultObserver
import ui.login.listeners.VerifyAuthCallback

/**
 * The verification a login still needs after the password was accepted (the user under "user",
 * saved already, so its token authorises these calls). A new device is confirmed with every code
 * the login answer's verifyInstruction names (email, SMS and, with an authenticator bound, its code:
 * "high verify", all of them at once, login/device). Otherwise a two-factor account enters its
 * authenticator code (verify-code), or with a phone bound switches to a code sent by SMS. The
 * verified User goes back under "output" with RESULT_OK.
 */
class LoginVerifyActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, user: User): Intent {
            return Intent(context, LoginVerifyActivity::class.java).putExtra("user", user)
        }
    }

    lateinit var binding: ActivityLoginVerifyBinding
    lateinit var loginViewModel: LoginViewModel
    lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        title = getString(R.string.app_login_verify)

        val user: User? = intent.getParcelableExtra("user")
        if (user == null) {
            finish()
            return
        }
        this.user = user
        // Under the key the verification form reads its countdown from.
        loginViewModel = ViewModelProvider(this).get("count", LoginViewModel::class.java)
        // bindState: the new-device login; secondaryResult: the two-factor login.
        @Suppress("UNCHECKED_CAST")
        (loginViewModel.bindState as LiveData<DataResult<User>>)
            .observe(this, LoginVerifyResultObserver(this, 0))
        @Suppress("UNCHECKED_CAST")
        (loginViewModel.secondaryResult as LiveData<DataResult<User>>)
            .observe(this, LoginVerifyResultObserver(this, 1))

        val fragment = LoginAuthVerifyFragment()
        fragment.user = user
        fragment.title = getString(R.string.app_login_verify)
        if (user.verifyInstruction != null) {
            // A new device: the codes the server's instruction names, submitted together (login/device).
            fragment.verifyInstruction = user.verifyInstruction
            fragment.sendListener = VerifyAuthCallback(this, 0)
        } else {
            val methods = if (TextUtils.isEmpty(user.phone)) listOf(listOf("2fa")) else listOf(listOf("2fa"), listOf("sms"))
            fragment.verifyInstruction = instructionOf(methods, false)
            fragment.sendListener = AuthCodeSender(this, user)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitNowAllowingStateLoss()
    }

    /**
     * Verification methods (the first shown, the second its alternative), each needing every channel
     * given; one code is submitted unless highVerify.
     */
    private fun instructionOf(methods: List<List<String>>, highVerify: Boolean): VerifyInstruction {
        val json = mapOf(
            "allowedVerificationMethods" to methods.map { mapOf("channels" to it) },
            "highVerify" to highVerify
        )
        val gson = Gson()
        return gson.fromJson(gson.toJson(json), VerifyInstruction::class.java)
    }
}
