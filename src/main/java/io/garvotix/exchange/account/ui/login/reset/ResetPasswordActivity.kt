/*
 * Takes the RegisterContent from the "registerContent" extra and finishes at once when it is
 * missing. Otherwise it puts the content into the activity-scoped RegisterViewModel, which
 * ResetPasswordFragment reads. The fragment is added only on first creation.
 */
package io.garvotix.exchange.account.ui.login.reset

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import io.fubit.exchange.R
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityResetPasswordLayoutBinding

/**
 * Hosts ResetPasswordFragment for the account of the "registerContent" extra (its code was
 * confirmed on the previous page).
 */
class ResetPasswordActivity : BaseActivity() {

    lateinit var binding: ActivityResetPasswordLayoutBinding
    lateinit var registerViewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        title = getString(R.string.app_login_find_password)

        registerViewModel = ViewModelProvider(this)[RegisterViewModel::class.java]
        val content: RegisterContent? = intent.getParcelableExtra("registerContent")
        if (content == null) {
            finish()
            return
        }
        // Only filled when empty, so after recreation the content retained in the view model takes
        // precedence over the extra.
        if (registerViewModel.registerContent == null) {
            registerViewModel.registerContent = content
        }
        // After recreation the fragment manager restores the fragment; replacing it again would
        // throw away that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ResetPasswordFragment())
                .commitNowAllowingStateLoss()
        }
    }
}
