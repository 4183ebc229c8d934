/*
 * Shown after the liveness report. It sets three button labels and routes the buy-BTC, resubmit
 * and start-again buttons to Kyc2SuccessClickListener kinds 0, 1 and 2.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKyc2SuccessBinding
import io.fubit.exchange.R

/** Shown once the liveness run was reported: buy BTC/USDT, or start KYC over. */
class Kyc2SuccessActivity : BaseActivity() {
    companion object {}

    lateinit var binding: ActivityKyc2SuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKyc2SuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        showBack()

        // The label is the localized "buy" text followed by " BTC".
        binding.mbtBuyBtc.text = getString(R.string.app_trade_buy) + " BTC"
        binding.mbtResubmit.text = getString(R.string.app_video_auth_content19)
        binding.mbtAuthAgain.text = getString(R.string.app_auth_begin_auth_kyc1)
        binding.mbtBuyBtc.setOnClickListener(Kyc2SuccessClickListener(this, 0))
        binding.mbtResubmit.setOnClickListener(Kyc2SuccessClickListener(this, 1))
        binding.mbtAuthAgain.setOnClickListener(Kyc2SuccessClickListener(this, 2))
    }
}
