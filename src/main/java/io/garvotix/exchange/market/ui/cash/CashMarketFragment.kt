/*
 * Shows one cash-market list inside the shared list base class by supplying the inflated layout's
 * RecyclerView and an adapter, then opens the K-line screen for the cash entry the user taps. Each
 * time the base class hands over new data, the home variant replaces its single "view more"
 * footer, so repeated deliveries never stack footers. The layout binding is assigned in
 * onCreateView, and the RecyclerView getter and the sort-menu binding in onViewCreated both depend
 * on that having run first.
 */
package io.garvotix.exchange.market.ui.cash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account3.ClickRouter
import app.analytics.Analytics
import app.market.cash.CashMarketFragmentFactory
import io.garvotix.exchange.databinding.FragmentMarketDataCashBinding
import io.garvotix.exchange.databinding.MarketDataItemBinding
import io.garvotix.exchange.databinding.ViewFooterViewMoreBinding
import io.garvotix.exchange.home.ui.NewHomeFragment
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.adapter.MarketDataAdapter
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.widget.ItemChildClickListener
import io.fubit.exchange.R

class CashMarketFragment : BaseMarketUIListFragment<MarketDataItemBinding>(), ItemChildClickListener {

    companion object {
        @JvmField
        val fragmentFactory = CashMarketFragmentFactory(0)
    }

    /**
     * Opens KLineNewActivity for the tapped entry's s value in CASH mode, then logs a K-line click
     * tagged "market".
     */
    override fun OnItemChildClickListener(entity: MarketDataUIEntity) {
        KLineNewActivity.start(requireActivity(), entity.s, ExchangeType.CASH)
        Analytics.logKlineClick("market")
    }

    lateinit var fmBinding: FragmentMarketDataCashBinding

    /**
     * The adapter flag is false when the parent is NewHomeFragment and true otherwise, decided at
     * the moment the base class asks for the adapter.
     */
    override fun createAdapter(): BaseBindingAdapter<MarketDataUIEntity, MarketDataItemBinding> =
        if (parentFragment is NewHomeFragment) MarketDataAdapter(false) else MarketDataAdapter(true)

    /**
     * fmBinding is lateinit, so calling this before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    override fun getRecyclerView(): RecyclerView = fmBinding.marketDataRecycler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fmBinding = FragmentMarketDataCashBinding.inflate(inflater, container, false)
        return fmBinding.root
    }

    override fun onReceiveData(newData: MutableList<Any?>?) {
        // The footer logic runs after the base handling, so the emptiness check reads the adapter
        // data as the base left it.
        super.onReceiveData(newData)
        if (marketType.isHome) {
            adapter?.let {
                if (it.data.isNotEmpty()) {

                    // Clearing first keeps exactly one footer after any number of deliveries; an
                    // empty list skips both the removal and the add.
                    adapter?.removeAllFooterView()
                    // The footer is inflated without a parent and its button is routed through
                    // ClickRouter with this fragment.
                    adapter?.addFooterView(LayoutInflater.from(requireContext()).inflate(R.layout.view_footer_view_more, null).also { footer ->
                        ViewFooterViewMoreBinding.bind(footer).also { footerBmBinding ->
                            footerBmBinding.tvFooterViewMore.setOnClickListener(ClickRouter(this, 23))
                        }
                    })

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logFragmentScreen(this, "\u73b0\u8d27\u5e02\u573a")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sort menu is bound here rather than in onCreateView, after the base class's own
        // onViewCreated has run.
        fmBinding.marketSortMenu.bind(marketType, this)
    }

}
