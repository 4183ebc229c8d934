package io.garvotix.exchange.account.ui.regist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.api.AuthReferralApi
import app.network.ApiClientHolder
import app.register.ui.RegisterClickListener
import app.register.ui.RegisterObserver
import io.fubit.exchange.R
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterFragment
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityRegisterBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import ui.login.listeners.AuthTabListener

/**
 * Sign up by email or by phone (one tab each), started by RegisterActivityLauncher with the
 * "registerType" to open and an optional "inviteCode" the forms prefill. A register request that
 * succeeds (the code was sent) opens the code page; on opening, the server's IP check may show the
 * "registration not available in your region" dialog.
 */
class RegisterActivity : BaseActivity() {

    lateinit var binding: ActivityRegisterBinding
    lateinit var registerViewModel: RegisterViewModel

    /** The invite code handed to this page, prefilled by the register forms. */
    var inviteCode: String? = null

    var registerType: RegisterContent.RegisterType = RegisterContent.RegisterType.EMAIL_REGISTER

    private var emailRegisterFragment: EmailRegisterFragment? = null
    private var phoneRegisterFragment: PhoneRegisterFragment? = null
    private val ipLimitResult = MutableLiveData<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        inviteCode = intent.getStringExtra("inviteCode")
        (intent.getParcelableExtra<RegisterContent.RegisterType>("registerType"))?.let {
            registerType = it
        }
        registerViewModel = ViewModelProvider(this)[RegisterViewModel::class.java]
        // The forms fill this content; it survives a rotation with the view model.
        if (registerViewModel.registerContent == null) {
            registerViewModel.registerContent = RegisterContent(registerType)
        }

        binding.ivClose.setOnClickListener(RegisterClickListener(this, 0))
        binding.tvLogin.setOnClickListener(RegisterClickListener(this, 1))

        // Email sign-up answers on registerResult, phone sign-up on resultZ (the phone code was
        // sent); the IP check on ipLimitResult.
        registerViewModel.registerResult.observe(this, RegisterObserver(this, 0))
        registerViewModel.resultZ.observe(this, RegisterObserver(this, 1))
        ipLimitResult.observe(this, RegisterObserver(this, 2))

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.app_email))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.app_phone))
        if (registerType == RegisterContent.RegisterType.PHONE_REGISTER) {
            binding.tabLayout.getTabAt(1)?.select()
            switchToPhoneRegister()
        } else {
            switchToEmailRegister()
        }
        binding.tabLayout.addOnTabSelectedListener(AuthTabListener(this, 2))

        ApiClientHolder.createService(AuthReferralApi::class.java)
            .checkIpLimit()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(registerViewModel.createObserver<Any>(ipLimitResult))
    }

    fun switchToEmailRegister() {
        registerType = RegisterContent.RegisterType.EMAIL_REGISTER
        registerViewModel.registerContent.registerType = registerType
        val fragment = emailRegisterFragment
            ?: (supportFragmentManager.findFragmentByTag("email") as EmailRegisterFragment?)
            ?: EmailRegisterFragment()
        emailRegisterFragment = fragment
        showForm(fragment, "email")
    }

    fun switchToPhoneRegister() {
        registerType = RegisterContent.RegisterType.PHONE_REGISTER
        registerViewModel.registerContent.registerType = registerType
        val fragment = phoneRegisterFragment
            ?: (supportFragmentManager.findFragmentByTag("phone") as PhoneRegisterFragment?)
            ?: PhoneRegisterFragment()
        phoneRegisterFragment = fragment
        showForm(fragment, "phone")
    }

    private fun showForm(fragment: Fragment, tag: String) {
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
}
