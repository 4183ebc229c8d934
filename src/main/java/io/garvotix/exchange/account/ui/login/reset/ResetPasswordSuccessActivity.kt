/*
 * Last step of the password reset flow: a confirmation screen whose one button opens login through
 * LoginLauncher and then closes this screen.
 */
package io.garvotix.exchange.account.ui.login.reset

import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityResetPasswordSuccessBinding
import ui.login.listeners.LoginLauncher

/** The password was reset: the button opens the login page with the new password. */
class ResetPasswordSuccessActivity : BaseActivity() {

    lateinit var binding: ActivityResetPasswordSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.button.setOnClickListener {
            // Login is started before finish(), so Back from login does not return to this screen.
            LoginLauncher.startLogin(this)
            finish()
        }
    }
}
