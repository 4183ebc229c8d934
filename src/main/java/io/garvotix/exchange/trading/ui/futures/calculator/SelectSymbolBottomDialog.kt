package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.futures.calculator.SelectSymbolCallback
import app.futures.info.CacheRegistry
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogCalculatorSymbolSelectLayoutBinding
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import textchanges.TextChangeObservables

/**
 * The calculators' contract picker: every futures contract with a market row, filtered by the
 * typed keyword. The row of "checkedSymbol" is marked; a tap writes the symbol to the shared
 * CalculatorViewModel and closes the sheet.
 */
class SelectSymbolBottomDialog : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogCalculatorSymbolSelectLayoutBinding
    lateinit var adapter: CalculatorSymbolSelectAdapter

    /** All contracts offered, kept while the sheet lives; the adapter shows a filtered copy. */
    var symbolList: MutableList<MarketDataUIEntity>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCalculatorSymbolSelectLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity()).get(CalculatorViewModel::class.java)
        adapter = CalculatorSymbolSelectAdapter(arguments?.getString("checkedSymbol") ?: "")
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.symbol.value = adapter.data[position].s
            dismiss()
        }
        binding.ivClose.setOnClickListener(ClickDispatcher(this, 12))
        // The keyword filter runs once the user stops typing for a moment.
        TextChangeObservables.textChanges(binding.edSearch).skipInitialValue()
            .debounce(300, java.util.concurrent.TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SelectSymbolCallback(this, 1))
        Observable.fromCallable { futuresMarketRows() }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SelectSymbolCallback(this, 0))
    }

    companion object {

        /** The futures contracts in product order that have a market row. */
        @JvmStatic
        fun futuresMarketRows(): MutableList<MarketDataUIEntity> {
            val rows = ArrayList<MarketDataUIEntity>()
            for (product in CacheRegistry.getFuturesProductCache().getAssetList()) {
                MarketAllViewModel.getEntity(product.symbol)?.let { rows.add(it) }
            }
            return rows
        }

        /** A picker with the row of [checkedSymbol] marked. */
        @JvmStatic
        fun newInstance(checkedSymbol: String?): SelectSymbolBottomDialog =
            SelectSymbolBottomDialog().apply {
                arguments = Bundle().apply { putString("checkedSymbol", checkedSymbol) }
            }
    }
}
