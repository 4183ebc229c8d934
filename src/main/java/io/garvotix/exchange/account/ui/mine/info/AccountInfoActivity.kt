/*
 * Shows the UID and user name from AccountStore right away, then keeps them current from the view
 * model. Four results are observed through AccountInfoObserver kinds 0 to 3. The nickname row,
 * sign row and log-out go to AccountInfoClickListener kinds 1, 2 and 0. Each onResume reloads
 * trader status and user info, so edits made in the dialogs or elsewhere appear when the user
 * returns.
 */
package io.garvotix.exchange.account.ui.mine.info

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.account.ui.AccountInfoClickListener
import app.account.ui.AccountInfoObserver
import app.account.ui.ActivityRequestCallback
import app.account2.AccountStore
import app.network.ApiClientHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityAccountInfoBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.disposables.Disposable

/**
 * Account info: UID, user name (trader nickname with its review state), trader sign, log out.
 */
class AccountInfoActivity : BaseActivity() {
    lateinit var binding: ActivityAccountInfoBinding
    lateinit var viewModel: AccountInfoViewModel

    /** The log-out request, disposed with the screen. */
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        setTitle(io.fubit.exchange.R.string.app_account_info)
        binding.tvUidLabel.text = "UID"
        binding.tvNicknameLabel.setText(io.fubit.exchange.R.string.app_account_nickname)
        binding.tvSignLabel.setText(io.fubit.exchange.R.string.app_account_sign)
        binding.tvLogout.setText(io.fubit.exchange.R.string.app_account_logout)
        // The view model is scoped to this activity. The nickname and sign dialogs fetch it
        // through requireActivity(), so they read the same trader status and post to the same
        // results.
        viewModel = ViewModelProvider(this)[AccountInfoViewModel::class.java]
        // The observer kinds: 0 trader state, 1 user info, 2 sign status, 3 nickname status.
        viewModel.traderStatus.observe(this, AccountInfoObserver(this, 0))
        viewModel.userInfo.observe(this, AccountInfoObserver(this, 1))
        viewModel.signStatus.observe(this, AccountInfoObserver(this, 2))
        viewModel.nickNameStatus.observe(this, AccountInfoObserver(this, 3))
        binding.llChangeNickname.setOnClickListener(AccountInfoClickListener(this, 1))
        binding.llChangeSign.setOnClickListener(AccountInfoClickListener(this, 2))
        binding.tvLogout.setOnClickListener(AccountInfoClickListener(this, 0))
        val user = AccountStore.instance.getUser()
        // If no user is stored, the UID field shows an empty string.
        binding.tvUid.text = user?.getUID() ?: ""
        val username = user?.username
        // A null or empty user name shows the "set name" prompt instead. For example, a username
        // of "" leads to the prompt.
        binding.tvUsername.text = if (username.isNullOrEmpty()) getString(io.fubit.exchange.R.string.app_account_setname) else username
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, not only the first time.
        viewModel.loadTraderStatus()
        viewModel.refreshUserInfo()
    }

    /** Logs out on the server; ActivityRequestCallback clears the session and opens the login screen. */
    fun logout(allDevices: Boolean) {
        // The choice between all devices and this device is sent as the "allDevices" field of the
        // request map. ActivityRequestCallback handles the response on the main thread.
        ApiClientHolder.getService().logout(hashMapOf<String, Any>("allDevices" to allDevices))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(ActivityRequestCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only disposes when a subscription is set and still live.
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }
}
