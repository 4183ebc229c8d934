package io.garvotix.exchange.trading.copytrading.trader

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.account.ui.InputTextWatcher
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderSearchBinding
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.fubit.exchange.R
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Searches traders by name. Typed text goes into searchInput; once typing pauses the results
 * fragment reloads with it. The extra "isTrader" tells whether the user is a trader.
 */
class TraderSearchActivity : BaseActivity() {

    lateinit var binding: ActivityTraderSearchBinding

    /** The latest search text. */
    val searchInput = MutableStateFlow("")

    var isTrader = false

    @OptIn(FlowPreview::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isTrader = intent.getBooleanExtra("isTrader", false)

        binding.textView.text = getString(R.string.app_cancel)
        binding.textView.setOnClickListener(ClickDispatcher(this, 3))
        binding.editText.addTextChangedListener(InputTextWatcher(this, 2))

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TraderSearchFragment.newInstance(isTrader))
                .commitNow()
        }
        lifecycleScope.launch {
            // The initial empty text is skipped; the fragment loads the unfiltered list itself.
            searchInput.drop(1).debounce(300).collect(TraderSearchFlowCollector(this@TraderSearchActivity))
        }
    }
}
