/*
 * Runs the level-2 liveness step after level 1. Kyc1SuccessObserver kind 0 watches the SDK token
 * result and kind 1 watches the face-submit result. The two buttons go to Kyc1SuccessClickListener
 * kinds 0 and 1. startIxrerexSdk puts sdkToken into the intent, so the token must be set before it
 * is called. When the Ixrerex screen returns RESULT_OK, the same token is reported with idFaceType
 * 2.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.IxrerexSDK
import com.ixrerex.sdk.enums.IxrerexDataCenter
import io.garvotix.exchange.account.ui.mine.kyc.fragment.IDFaceAuthParams
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKyc1SuccessBinding
import io.fubit.exchange.R
import toast.ToastUtil

/**
 * Shown once level 1 passed: starts the level-2 liveness run (SDK token, then the Ixrerex screen,
 * then the report to the server) or goes back to the KYC overview.
 */
class Kyc1SuccessActivity : BaseActivity() {
    companion object {}

    lateinit var binding: ActivityKyc1SuccessBinding
    lateinit var userAuthenticationViewModel: UserAuthenticationViewModel

    /** The token of the current liveness run; reported back when the Ixrerex screen returns RESULT_OK. */
    var sdkToken = ""

    /**
     * This is registered as a property initializer, so it runs before the activity is started,
     * which registerForActivityResult requires.
     */
    private val ixrerexLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled run, or any other result code, reports nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            userAuthenticationViewModel.sendIdFaceKycSubmit(IDFaceAuthParams(idFaceType = 2, token = sdkToken))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKyc1SuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()

        userAuthenticationViewModel = ViewModelProvider(this).get(UserAuthenticationViewModel::class.java)
        userAuthenticationViewModel.sdkTokenLiveData.observe(this, Kyc1SuccessObserver(this, 0))
        userAuthenticationViewModel.idFaceSubmitLiveData.observe(this, Kyc1SuccessObserver(this, 1))

        binding.mbtStartFaceAuth.text = getString(R.string.app_auth_begin_auth_kyc2)
        binding.mbtAuthAgain.text = getString(R.string.app_video_auth_content19)
        binding.mbtStartFaceAuth.setOnClickListener(Kyc1SuccessClickListener(this, 0))
        binding.mbtAuthAgain.setOnClickListener(Kyc1SuccessClickListener(this, 1))
    }

    /** Opens the Ixrerex liveness screen with [sdkToken]; asks for the SDK's permissions first. */
    fun startIxrerexSdk() {
        // On an unsupported device, the flow stops here with a toast.
        if (!IxrerexSDK.isSupportedPlatform(this)) {
            ToastUtil.show("This device is not supported!")
            return
        }
        if (!IxrerexSDK.hasAllRequiredPermissions(this)) {
            // Asks only for the permissions still missing, using request code 100. The flow
            // resumes in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, IxrerexSDK.getMissingPermissions(this), 100)
            return
        }
        val intent = Intent(this, IxrerexActivity::class.java)
        intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", sdkToken)
        // The data center is passed as the enum constant's name string.
        intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", IxrerexDataCenter.SG.name)
        intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_CUSTOM_THEME", R.style.AppThemeCustomIxrerex)
        ixrerexLauncher.launch(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Relaunches only when request code 100 comes back with every permission granted. If one
        // is denied, or grantResults is empty because the request was interrupted, nothing happens
        // until the user taps again.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }) {
            startIxrerexSdk()
        }
    }
}
