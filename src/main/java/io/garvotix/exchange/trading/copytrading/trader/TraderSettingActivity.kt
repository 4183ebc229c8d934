package io.garvotix.exchange.trading.copytrading.trader

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderSettingBinding
import io.garvotix.exchange.trading.copytrading.viewmodel.TraderViewModel
import io.fubit.exchange.R

/**
 * 交易员设置: the trader's two switches, showing the balance on the trader page (balanceSwitch) and
 * profit sharing (pswitch). They are loaded from the trader's own detail and saved together.
 */
class TraderSettingActivity : BaseActivity() {

    lateinit var binding: ActivityTraderSettingBinding
    lateinit var viewModel: TraderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        title = getString(R.string.cp_menu_trader_config)

        viewModel = ViewModelProvider(this)[TraderViewModel::class.java]
        viewModel.saveState.observe(this, TraderSettingObserver(this, 0))
        viewModel.detailState.observe(this, TraderSettingObserver(this, 1))

        binding.btnSave.setOnClickListener(TraderSettingClickListener(this, 0))

        viewModel.loadDetail()
    }
}
