/*
 * Lists futures collateral balances, with a search box and a checkbox for hiding zero balances.
 * onViewCreated sets up the list and an adapter that gets the cached USDT rate. It then gets two
 * activity-scoped view models, registers four observers and the search and checkbox listeners, and
 * asks for collaterals to be loaded. collaterals is the unfiltered source. filterList builds a
 * filtered, sorted copy of it in the application scope and then, on the main thread, hands that
 * copy to the adapter, resizes the list and posts a runnable to the parent. refreshCollateralRows
 * redraws the adapter rows whose collaterals match a positions result.
 */
package io.garvotix.exchange.balance.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.datastate.DataResult
import app.display.DensityUtil2
import app.dispatch.DispatchRunnable
import app.futures.info.CacheRegistry
import io.garvotix.exchange.balance.adapter.FutureCollateralsAdapter
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.balance.ui.balance.viewmodel.FuturesBalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.BalanceFragmentFutureAssetsBinding
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.RecyclerViewLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FuturesMarginListFragment : BaseFragment() {

    companion object {
        /** A fragment with args as its arguments. */
        @JvmStatic
        fun newInstance(args: Bundle): FuturesMarginListFragment {
            val fragment = FuturesMarginListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: BalanceFragmentFutureAssetsBinding

    lateinit var futuresViewModel: FuturesBalanceViewModel
    lateinit var balanceViewModel: BalanceViewModel

    lateinit var mAdapter: FutureCollateralsAdapter
    /**
     * The full unfiltered set, never shown directly; filterList always derives the adapter's list
     * from it.
     */
    val collaterals = arrayListOf<Collateral2>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BalanceFragmentFutureAssetsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Assumes this fragment is hosted by BalanceFuturesFragment; an absent parent or one of
        // another type makes this cast throw.
        val futuresFragment = parentFragment as BalanceFuturesFragment
        val root = binding.root
        root.post(DispatchRunnable(9, root, futuresFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = RecyclerViewLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
        // The adapter starts with its own empty list. The USDT rate is read from the cache only
        // here, when the view is created.
        mAdapter = FutureCollateralsAdapter(arrayListOf<Collateral2>()).apply {
            val rateEntity = CacheRegistry.getRateCache()
                .getRate("USDT")
            this.rateEntity = rateEntity
        }
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener(FuturesMarginItemListener(this))

        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesBalanceViewModel::class.java)
        balanceViewModel = ViewModelProvider(requireActivity()).get(BalanceViewModel::class.java)


        // Four observers of the same class share this fragment, and each is given a distinct
        // integer: 0 to 3.
        futuresViewModel.positionLiveData.observe(viewLifecycleOwner, FuturesMarginObserver(this, 0))
        futuresViewModel.collateralsLiveData.observe(viewLifecycleOwner, FuturesMarginObserver(this, 1))
        balanceViewModel.hideBalance.observe(viewLifecycleOwner, FuturesMarginObserver(this, 2))
        balanceViewModel.chargeUnits.observe(viewLifecycleOwner, FuturesMarginObserver(this, 3))

        binding.cbHideCoin.setOnCheckedChangeListener { _, isChecked ->
            // Refiltering keeps the typed search key.
            filterList(binding.etSearch.text ?: "", isChecked)
        }
        binding.etSearch.setOnSearchListener(FuturesMarginItemListener(this))

        // Called only after every observer is attached.
        futuresViewModel.loadCollaterals()

    }

    /**
     * Casts data.data to FuturesAllPosition, so any other payload throws. Matching runs against
     * the full collaterals list. A matched item that the current filter hides gets index -1 and is
     * skipped. Each row change is notified on the main thread.
     */
    suspend fun refreshCollateralRows(data: DataResult<*>) {
        val targetCollaterals: List<Collateral2> = FuturesBalanceViewModel.matchCollaterals(
            data.data as FuturesAllPosition,
            this.collaterals
        ).toList()

        targetCollaterals.forEach { item ->
            val index: Int = mAdapter.data.indexOf(item)
            if (index >= 0) {
                withContext(Dispatchers.Main) {
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    fun filterList(key: String, isHideZero: Boolean) {
        // Runs in the application scope, which is not tied to this fragment's lifecycle;
        // the main-thread block below does nothing if the fragment is detached by then.
        BMApplication.instance.appScope.launch {
            // The result is a new list, so collaterals itself is never reordered or trimmed.
            val list = collaterals
                .filter { it.filterBalance(isHideZero) }
                .filter { it.filterSearchKey(key) }
                .toMutableList()
            // Sorting is skipped for empty and one-item lists.
            if (list.size > 1) {
                list.sortWith(CollateralBalanceComparator())
            }
            // Move USDT to the top
            val usdtCollateral = list.firstOrNull { it.asset.equals("usdt", true) }
            // Pinning happens in two steps, and the later step wins the top spot. For example,
            // [ETH, USDTR, BTC, USDT] becomes [USDT, ETH, USDTR, BTC] here and then [USDTR, USDT,
            // ETH, BTC] below.
            if (usdtCollateral != null && list.remove(usdtCollateral)) {
                list.add(0, usdtCollateral)
            }
            // Move USDTR to the top
            val usdtrCollateral = list.firstOrNull { it.asset.equals("usdtr", true) }
            if (usdtrCollateral != null && list.remove(usdtrCollateral)) {
                list.add(0, usdtrCollateral)
            }
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                // Reserves 90dp per row with a floor of three rows. Two items give 270dp, and five
                // give 450dp.
                val height = DensityUtil2.dp2px(
                    requireContext(),
                    90 * (if (list.size < 3) 3 else list.size)
                )
                // New params replace the current ones, so the width becomes match-parent and any
                // other layout settings return to their defaults.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    height
                )
                binding.recyclerView.layoutParams = layoutParams
                mAdapter.setList(list)
                // An empty result, whether from no data or from filtering, shows the no-data state
                // instead of the list.
                if (list.isEmpty()) binding.emptyLayout.showNoData(0, null) else binding.emptyLayout.hide()
                // Like onResume, this needs the parent to be BalanceFuturesFragment, and it posts
                // the same runnable after the list changes.
                val futuresFragment = parentFragment as BalanceFuturesFragment
                val root = binding.root
                root.post(DispatchRunnable(9, root, futuresFragment))
            }
        }
    }

}
