/*
 * Shows the invite screen after deciding whether the user is a broker. onCreate first reads a
 * cached broker check from AccountStore storage. If none is cached, it observes the view model's
 * rebateInfoU and, for logged-in users, asks the view model to run the check. Both paths end in
 * handleBrokerCheck, which either redirects brokers to the broker invite route or shows
 * InviteFragment. Every resume refreshes invite code info and logs a screen view.
 */
package io.garvotix.exchange.account.ui.invite.activity

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import io.fubit.exchange.R

import app.account2.AccountStore
import app.analytics.Analytics
import router.RouteIntentBuilder

import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo
import io.garvotix.exchange.account.ui.invite.fragment.InviteFragment
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityInviteLayoutBinding

class InviteActivity : BaseActivity() {

    lateinit var binding: ActivityInviteLayoutBinding
    lateinit var inviteViewModel: InviteViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteLayoutBinding.inflate(layoutInflater)
        // The provider is scoped to this activity, so the view model and its LiveData outlive
        // configuration changes.
        inviteViewModel = ViewModelProvider(this).get(InviteViewModel::class.java)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()
        binding.toolbar.setNavigationOnClickListener { finish() }
        // This link only becomes visible in the non-broker branch of handleBrokerCheck.
        binding.textView.setOnClickListener {
            val intentBuilder = RouteIntentBuilder()
            intentBuilder.route = "benefit/newBieCopyTrade"
            startActivity(intentBuilder.build(this))
        }
        // A cached broker check result skips the network request
        val checkEntity = AccountStore.getStorage()
            .decodeParcelable("app_is_check_broker", InviteBrokerCheckInfo::class.java)
        if (checkEntity == null) {
            // The observer is registered before the request is made so that the result is handled,
            // and it is bound to this activity's lifecycle.
            inviteViewModel.rebateInfoU.observe(this) { entity ->
                handleBrokerCheck(entity)
            }
            // The check request is only made when the user is logged in.
            if (AccountStore.instance.isLoggedIn) {
                inviteViewModel.rebateInfoBrokerCheck()
            }
        } else {
            handleBrokerCheck(checkEntity)
        }
    }

    // Brokers are sent to the broker invite page, everyone else sees the invite fragment
    fun handleBrokerCheck(entity: InviteBrokerCheckInfo) {
        if (entity.isBroker) {
            // finish only marks this activity for closing, so the following startActivity still
            // launches from it.
            finish()
            val intentBuilder = RouteIntentBuilder()
            intentBuilder.route = "broker_invite"
            startActivity(intentBuilder.build(this))
        } else {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // replace swaps out whatever already sits in the container, so a repeated call does
            // not stack fragments.
            val fragment = InviteFragment.createInviteFragment(Bundle())
            transaction.replace(R.id.container, fragment).commit()
            binding.textView.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume after onCreate, so invite code info is fetched each
        // time the screen returns to the foreground.
        inviteViewModel.fetchInviteCodeInfo()
        Analytics.logActivityScreen(this, "\u9080\u8bf7\u8fd4\u4f63\u9875")
    }

    companion object
}
