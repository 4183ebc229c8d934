/*
 * Shows one kind of the user's price-alert rules, grouped per asset: cash and margin, or futures,
 * as set by the "is_futures" argument. onViewCreated wires each row's delete callback to
 * deleteAlertRule and then loads the list. A successful delete reloads it through refreshList.
 * Both results arrive as LiveData tied to the view's lifecycle, and rulesResult drives the
 * loading, error and empty states of emptyLayout.
 */
package io.garvotix.exchange.kline.ui.dradetec.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.ActivityPriceNotificationCashMarginListBinding
import io.garvotix.exchange.kline.ui.dradetec.DradeTecViewModel
import io.garvotix.exchange.kline.ui.dradetec.adapter.PriceCashAndMarginNotificationListAdapter
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R

/**
 * One tab of [PriceNotificationListActivity]: the user's rules of one kind (argument
 * "is_futures"), grouped per asset. Deleting a rule reloads the tab.
 */
class PriceNotificationCashAndMarginListFragment : BaseFragment() {
    lateinit var binding: ActivityPriceNotificationCashMarginListBinding
    lateinit var viewModel: DradeTecViewModel
    lateinit var adapter: PriceCashAndMarginNotificationListAdapter
    private var isFutures = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityPriceNotificationCashMarginListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives the cash and margin tab.
        isFutures = arguments?.getBoolean("is_futures") ?: false
        // Scoped to this fragment, so each tab keeps its own rulesResult and the two tabs' loads
        // don't overwrite each other.
        viewModel = ViewModelProvider(this)[DradeTecViewModel::class.java]
        adapter = PriceCashAndMarginNotificationListAdapter(isFutures)
        adapter.setChildClickCallback { id -> viewModel.deleteAlertRule(id) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Retry from the error view loads the same kind again.
        val retry = ItemClickListener { refreshList() }
        viewModel.rulesResult.observe(viewLifecycleOwner) { result ->
            if (result.isLoading) {
                // The spinner shows only over an empty list, so a reload after a delete leaves the
                // current rows on screen.
                if (adapter.data.isEmpty()) binding.emptyLayout.showLoading()
                return@observe
            }
            if (result.isError) {
                binding.emptyLayout.showStatus(result.code, result.message, retry)
                return@observe
            }
            if (result.isSuccess) {
                // Assets whose rule list is empty are dropped. A null body gives null groups,
                // which counts as no data below.
                val groups = result.data?.data?.filter { it.userCoinPriceAlertRuleInfo.isNotEmpty() }
                adapter.setList(groups)
                if (groups.isNullOrEmpty()) {
                    binding.emptyLayout.showNoData(R.mipmap.img_empty_data, "")
                } else {
                    binding.emptyLayout.hide()
                }
            }
        }
        viewModel.deleteResult.observe(viewLifecycleOwner) { result ->
            handleErrorToast(result)
            // Only a successful delete reloads the list, so the deleted row disappears after the
            // server confirms.
            if (result.isSuccess) {
                refreshList()
            }
        }
        refreshList()
    }

    fun refreshList() {
        viewModel.loadRulesByType(isFutures)
    }

    companion object {
        fun newInstance(isFutures: Boolean): PriceNotificationCashAndMarginListFragment {
            return PriceNotificationCashAndMarginListFragment().apply { arguments = bundleOf("is_futures" to isFutures) }
        }
    }
}
