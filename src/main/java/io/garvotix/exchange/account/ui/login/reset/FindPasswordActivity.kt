/*
 * Hosts the two forgot-password forms, one ForgetPwdStep1Fragment per RegisterType, each kept in
 * the fragment manager under the type's name as its tag. onCreate takes the starting type from the
 * "registerType" extra, falling back to email when it is missing. It creates the register content
 * in the activity-scoped RegisterViewModel once, adds the email and phone tabs and shows the
 * matching form. After that, switchResetType swaps forms by hiding every other fragment. The forms
 * get the same view model from this activity, so the account they write into the register content
 * is the one this page and later steps read.
 */
package io.garvotix.exchange.account.ui.login.reset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import io.fubit.exchange.R
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFindPasswordBinding
import livedata.LiveDataDispatcher
import ui.login.listeners.AuthTabListener

/**
 * Forgot password: an email tab and a phone tab (ForgetPwdStep1Fragment each). When the recovery
 * code was sent, the code page (RegisterVerifyActivity) opens with the register content.
 */
class FindPasswordActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity, type: RegisterContent.RegisterType) {
            val intent = Intent(activity, FindPasswordActivity::class.java)
            intent.putExtra("registerType", type as Parcelable)
            activity.startActivity(intent)
        }
    }

    lateinit var binding: ActivityFindPasswordBinding
    lateinit var registerViewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFindPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        title = getString(R.string.app_login_find_password)

        val type = intent.getParcelableExtra<RegisterContent.RegisterType>("registerType")
            ?: RegisterContent.RegisterType.EMAIL_RESET
        registerViewModel = ViewModelProvider(this)[RegisterViewModel::class.java]
        // Set only when empty. The view model outlives a configuration change, so overwriting here
        // would discard the type and account a form already stored.
        if (registerViewModel.registerContent == null) {
            registerViewModel.registerContent = RegisterContent(type)
        }
        // Observed with the activity as owner, so the result is handled for the whole page rather
        // than for one form's view.
        registerViewModel.sendCodeResult.observe(this, LiveDataDispatcher(this, 10))

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.app_email))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.app_phone))
        // Tab 1 is the phone tab, the second one added. The selection happens before the tab
        // listener is attached, so it does not trigger a switch; switchResetType below shows the
        // form directly.
        if (type == RegisterContent.RegisterType.PHONE_RESET) {
            binding.tabLayout.getTabAt(1)?.select()
        }
        switchResetType(type)
        binding.tabLayout.addOnTabSelectedListener(AuthTabListener(this, 1))
    }

    /** Shows the form of type (EMAIL_RESET or PHONE_RESET). */
    fun switchResetType(type: RegisterContent.RegisterType) {
        // Needs onCreate to have filled registerContent first; the value is not null-checked here.
        registerViewModel.registerContent.registerType = type
        // The tag is the enum name, e.g. "PHONE_RESET". findFragmentByTag therefore returns the
        // same form on each switch and after recreation, and the form keeps its typed input.
        val tag = type.name
        val fragment = supportFragmentManager.findFragmentByTag(tag)
            ?: ForgetPwdStep1Fragment.newInstance(type)
        val transaction = supportFragmentManager.beginTransaction()
        // Every other fragment in the manager is hidden, not only the other form.
        supportFragmentManager.fragments.forEach {
            if (it !== fragment) transaction.hide(it)
        }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fm_content, fragment, tag)
        }
        // The commit runs at once, so isAdded is already true on the next switch and the same form
        // is not added twice.
        transaction.commitNowAllowingStateLoss()
    }
}
