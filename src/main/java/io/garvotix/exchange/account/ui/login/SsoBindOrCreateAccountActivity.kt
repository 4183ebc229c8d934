package io.garvotix.exchange.account.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.fubit.exchange.R
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySsoBindOrCreateAccountBinding
import ui.login.listeners.SsoBindClickListener

/**
 * A Google (linkType 1) or Apple sign-in no account holds yet ("ascendexTokenId", the identity's
 * "email"): create a new account with it, or link it to an existing account. A link that logged in
 * closes this page with RESULT_OK and the User under "output".
 */
class SsoBindOrCreateAccountActivity : BaseActivity() {

    companion object {
        /** Opened for a result by the login page's sign-in (LoginActivity). */
        @JvmStatic
        fun createIntent(activity: Activity, ascendexTokenId: String, email: String?, linkType: Int): Intent {
            val intent = Intent(activity, SsoBindOrCreateAccountActivity::class.java)
            intent.putExtra("ascendexTokenId", ascendexTokenId)
            intent.putExtra("email", email)
            intent.putExtra("linkType", linkType)
            return intent
        }
    }

    lateinit var binding: ActivitySsoBindOrCreateAccountBinding
    var ascendexTokenId: String = ""
    var email: String = ""

    /** 1 = Google, otherwise Apple. */
    var linkType: Int = 1

    val loginLinkAccountLauncher =
        registerForActivityResult(SsoLoginLinkAccountActivity.LinkAccountContract()) { user: User? ->
            if (user != null) {
                setResult(Activity.RESULT_OK, Intent().putExtra("output", user))
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoBindOrCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ascendexTokenId = intent.getStringExtra("ascendexTokenId") ?: ""
        email = intent.getStringExtra("email") ?: ""
        linkType = intent.getIntExtra("linkType", 1)
        val provider = if (linkType == 1) "Google" else "Apple ID"
        binding.tvTips.text = getString(R.string.app_sso_bind_or_create_tips, provider)

        binding.ivClose.setOnClickListener(SsoBindClickListener(this, 0))
        binding.btnCreateAccount.setOnClickListener(SsoBindClickListener(this, 1))
        binding.btnLinkAccount.setOnClickListener(SsoBindClickListener(this, 2))
    }
}
