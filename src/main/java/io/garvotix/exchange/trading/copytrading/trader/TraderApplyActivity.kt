package io.garvotix.exchange.trading.copytrading.trader

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.display.EmailValidator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderApplyBinding
import io.garvotix.exchange.trading.copytrading.viewmodel.TraderViewModel
import io.fubit.exchange.R
import io.reactivex.disposables.Disposable
import textchanges.TextChangeObservables

/**
 * 申请成为交易员: contact email (required) and telegram (optional). The current application status
 * is loaded first; a pending application is shown read-only and an approved one closes the screen.
 */
class TraderApplyActivity : BaseActivity() {

    lateinit var binding: ActivityTraderApplyBinding
    lateinit var viewModel: TraderViewModel
    private var emailWatch: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderApplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        showBack()
        title = getString(R.string.cp_menu_apply_trader)

        viewModel = ViewModelProvider(this)[TraderViewModel::class.java]
        viewModel.summaryData.observe(this, TraderApplyObserver(this, 0))
        viewModel.applyState.observe(this, TraderApplyObserver(this, 1))

        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.setOnClickListener(TraderApplyClickListener(this, 0))
        binding.tvTerms.setOnClickListener(TraderApplyClickListener(this, 2))
        // The submit button follows the validity of the email.
        emailWatch = TextChangeObservables.textChanges(binding.email)
            .map { EmailValidator.isValid(it) }
            .subscribe(TraderApplyConsumer(this, 0))

        viewModel.loadSummary()
    }

    override fun onDestroy() {
        emailWatch?.dispose()
        super.onDestroy()
    }
}
