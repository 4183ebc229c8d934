/*
 * Takes the register content from the intent, stores it in the RegisterViewModel that the verify
 * fragments share, and attaches one verify fragment picked by the register type. Without a content
 * extra the page closes at once. The type extra overrides the content's own type. On recreation
 * the view model and the fragment manager keep what was set, so neither the content nor the
 * fragment is replaced.
 */
package io.garvotix.exchange.account.ui.regist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account3.ClickRouter
import io.fubit.exchange.R
import io.garvotix.exchange.account.ui.login.reset.ForgetPwdStep2VerifyFragment
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterVerifyFragment
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterVerifyFragment
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityRegisterVerifyBinding

/**
 * The code page after a register or recovery request sent a code (RegisterVerifyLauncher:
 * "registerType" and the "registerContent" the request was built from): email sign-up, phone
 * sign-up, or the password-recovery code.
 */
class RegisterVerifyActivity : BaseActivity() {

    lateinit var binding: ActivityRegisterVerifyBinding
    lateinit var registerViewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener(ClickRouter(this, 1))

        // When the content extra is missing, the activity finishes before the view model is set
        // up, so nothing else in onCreate runs.
        val content: RegisterContent? = intent.getParcelableExtra("registerContent")
        if (content == null) {
            finish()
            return
        }
        // Without a type extra, the content's own type is used. Writing the type back keeps the
        // content in line with the chosen fragment: content built as EMAIL_REGISTER but opened
        // with PHONE_REGISTER becomes phone content.
        val type: RegisterContent.RegisterType =
            intent.getParcelableExtra("registerType") ?: content.registerType
        content.registerType = type
        registerViewModel = ViewModelProvider(this)[RegisterViewModel::class.java]
        // Only the first creation stores the intent's content, so after a rotation the fragment
        // keeps the instance it may have changed.
        if (registerViewModel.registerContent == null) {
            registerViewModel.registerContent = content
        }
        // On recreation the fragment manager restores the existing fragment, and adding one again
        // would stack a second.
        if (savedInstanceState == null) {
            // Any type other than the two sign-up types gets the password-recovery code fragment.
            val fragment: Fragment = when (type) {
                RegisterContent.RegisterType.EMAIL_REGISTER -> EmailRegisterVerifyFragment()
                RegisterContent.RegisterType.PHONE_REGISTER -> PhoneRegisterVerifyFragment()
                else -> ForgetPwdStep2VerifyFragment()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNowAllowingStateLoss()
        }
    }
}
