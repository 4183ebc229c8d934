package io.garvotix.exchange.account.ui.mine.kyc

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.account.ui.mine.kyc.fragment.KycPersonalAuthFragment
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKycLayoutBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel

/**
 * The KYC overview: hosts KycPersonalAuthFragment, which reads the user's KYC from this activity's
 * HomeInitViewModel.kycResult and runs the liveness step through this activity's
 * UserAuthenticationViewModel.
 */
class KYCActivity : BaseActivity() {
    companion object {}

    lateinit var binding: ActivityKycLayoutBinding
    lateinit var homeInitViewModel: HomeInitViewModel
    lateinit var userAuthenticationViewModel: UserAuthenticationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKycLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()

        homeInitViewModel = ViewModelProvider(this).get(HomeInitViewModel::class.java)
        userAuthenticationViewModel = ViewModelProvider(this).get(UserAuthenticationViewModel::class.java)
        // A reload (after the liveness report, or asked by the page) refreshes what the page shows.
        userAuthenticationViewModel.kycInfoLiveData.observe(this) {
            if (it.isSuccess) {
                homeInitViewModel.kycResult.value = it
            }
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, KycPersonalAuthFragment())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the level-1 form or the success pages shows the state the server has now.
        homeInitViewModel.loadUserKyc()
    }
}
