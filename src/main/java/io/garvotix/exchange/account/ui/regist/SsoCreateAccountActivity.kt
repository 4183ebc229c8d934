/*
 * Builds email register content prefilled with the sign-in identity's email and keeps it in the
 * RegisterViewModel that the hosted fragment shares. The token id and the email also go to the
 * fragment as arguments. Missing extras become empty strings.
 */
package io.garvotix.exchange.account.ui.regist

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.account3.ClickRouter
import io.fubit.exchange.R
import io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountFragment
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySsoCreateAccountBinding

/**
 * Creates a new account for a Google/Apple sign-in ("ascendexTokenId", and the identity's "email"
 * the account is registered with): hosts SsoCreateAccountFragment.
 */
class SsoCreateAccountActivity : BaseActivity() {

    lateinit var binding: ActivitySsoCreateAccountBinding
    lateinit var registerViewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySsoCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener(ClickRouter(this, 2))

        // Absent extras become "", so the fragment arguments never hold null.
        val ascendexTokenId = intent.getStringExtra("ascendexTokenId") ?: ""
        val email = intent.getStringExtra("email") ?: ""
        registerViewModel = ViewModelProvider(this)[RegisterViewModel::class.java]
        // The content is set only on first creation, so a recreated activity keeps the content
        // already held by the view model, including any edits.
        if (registerViewModel.registerContent == null) {
            val content = RegisterContent(RegisterContent.RegisterType.EMAIL_REGISTER)
            content.setEmail(email)
            registerViewModel.registerContent = content
        }
        // The fragment is added once; after recreation the fragment manager restores it together
        // with its arguments.
        if (savedInstanceState == null) {
            val fragment = SsoCreateAccountFragment()
            fragment.arguments = Bundle().apply {
                putString("ascendexTokenId", ascendexTokenId)
                putString("email", email)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNowAllowingStateLoss()
        }
    }
}
