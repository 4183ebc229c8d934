package io.garvotix.exchange.main.webview.agreement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import app.api.FuturesPositionApi
import app.api.TradeOrderApi
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import app.observers.ObserverDispatcher
import app.account2.AccountStore
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityExchangeAgreementBinding
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.fubit.exchange.R

/**
 * The futures or margin trading terms (extra "exchange_type"), shown before the first trade of
 * that kind. Agreeing (checkbox, then the button) sends the acceptance (acceptFuturesTerms /
 * acceptMarginTerms); the updated User is stored, and ObserverDispatcher 4 returns RESULT_OK,
 * posts ExchangeAgreementEvent and closes the screen.
 */
class ExchangeAgreementActivity : BaseActivity() {
    lateinit var binding: ActivityExchangeAgreementBinding
    lateinit var viewModel: ExchangeAgreementViewModel
    private var exchangeType = ExchangeType.FUTURES
    private var termsAccepted = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExchangeAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        exchangeType = intent.getSerializableExtra(EXTRA_EXCHANGE_TYPE) as ExchangeType? ?: ExchangeType.FUTURES
        termsAccepted = intent.getIntExtra(EXTRA_TERMS_ACCEPTED, 1)
        viewModel = ViewModelProvider(this)[ExchangeAgreementViewModel::class.java]

        binding.toolbar.setNavigationOnClickListener { finish() }
        val margin = exchangeType == ExchangeType.MARGIN
        binding.toolbar.title = getString(if (margin) R.string.app_agreement_margin_title else R.string.app_agreement_futures_title)
        binding.tvContent.text = getString(if (margin) R.string.app_agreement_margin_content else R.string.app_agreement_futures_content)
        binding.btnConfirm.isEnabled = false
        binding.cbAgree.setOnCheckedChangeListener { _, checked -> binding.btnConfirm.isEnabled = checked }
        binding.btnConfirm.setOnClickListener { submit() }
        viewModel.agreement.observe(this, ObserverDispatcher(this, 4))
    }

    /** Sends the acceptance of this screen's terms; the answer goes to viewModel.agreement. */
    private fun submit() {
        val params = HashMap<String, Any?>()
        val request = if (exchangeType == ExchangeType.MARGIN) {
            params["marginTermsAccepted"] = termsAccepted
            ApiClientHolder.createService(TradeOrderApi::class.java).acceptMarginTerms(JsonBodyUtils.createJson(params))
        } else {
            params["futureTermsAccepted"] = termsAccepted
            ApiClientHolder.createService(FuturesPositionApi::class.java).acceptFuturesTerms(JsonBodyUtils.createJson(params))
        }
        request
            // The server answers with the updated User, so the terms check passes from now on.
            .doOnNext { if (it.isSuccess && it.data != null) AccountStore.instance.saveUser(it.data) }
            .compose(RxSchedulersHelper.io_main())
            .subscribe(viewModel.createObserver<Any>(viewModel.agreement))
    }

    /** Opens the terms of [InputData.exchangeType]; the result is true once they were accepted. */
    class SelectedExchangeAgreement : ActivityResultContract<SelectedExchangeAgreement.InputData, Boolean>() {

        /** The kind of trading whose terms are shown, and the terms value to accept. */
        class InputData(val exchangeType: ExchangeType, val termsAccepted: Int)

        override fun createIntent(context: Context, input: InputData): Intent =
            Intent(context, ExchangeAgreementActivity::class.java).apply {
                putExtra(EXTRA_EXCHANGE_TYPE, input.exchangeType)
                putExtra(EXTRA_TERMS_ACCEPTED, input.termsAccepted)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
    }

    companion object {
        const val EXTRA_EXCHANGE_TYPE = "exchange_type"
        const val EXTRA_TERMS_ACCEPTED = "terms_accepted"
    }
}
