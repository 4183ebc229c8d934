/*
 * List fragment showing the trader's current profit entries, optionally for a date taken from its
 * arguments. It shares TraderProfitViewModel with its host activity and forwards each request to
 * it with the date and the refresh flag. It loads the first page once the view is created and
 * observes the load state through ObserverDispatcher. Refresh and load-more are wired to
 * TraderCurrentProfitRefreshListener. The order of steps matters: onAttach reads the date,
 * onCreateView sets the binding and the view model, and onViewCreated uses both.
 */
package io.garvotix.exchange.trading.copytrading.trader.profit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.widget.EmptyLayout
import io.fubit.exchange.R
import app.observers.ObserverDispatcher

class TraderCurrentProfitListFragment : BaseRhListFragment() {
    val adapter: TraderProfitListAdapter by lazy {
        TraderProfitListAdapter()
    }
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseFmListLayoutBinding

    /**
     * Taken from the activity's ViewModelProvider, so all fragments in that activity share one
     * instance and its loaded data.
     */
    private lateinit var viewModel: TraderProfitViewModel
    /**
     * Stays null when no "date" argument is given, and is passed to requestProfits unchanged.
     */
    private var date: String? = null

    override fun requestData(isRefresh: Boolean) {
        viewModel.requestProfits(date, isRefresh)
    }

    override fun showEmptyState(emptyLayout: EmptyLayout) {
        emptyLayout.showNoData(R.mipmap.img_empty_data, getString(R.string.app_no_result))
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Only a non-null argument overwrites date, so a missing key keeps the current value.
            it.getString("date")?.let { value -> date = value }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseFmListLayoutBinding.inflate(inflater, container, false)

        // Created here so it exists before onViewCreated calls requestData.
        viewModel = ViewModelProvider(requireActivity()).get(TraderProfitViewModel::class.java)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val manager = LinearLayoutManager(requireContext())

            with(recyclerView) {
                layoutManager = manager
                adapter = this@TraderCurrentProfitListFragment.adapter
            }
            requestData(true)

            // Scoped to viewLifecycleOwner, so the observer is removed with the view and is not
            // added twice when the view is re-created.
            viewModel.loadStateLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this@TraderCurrentProfitListFragment, 18))


            smartRefreshLayout.apply {
                // Refresh and load-more each get their own instance of the same listener class.
                setOnRefreshListener(TraderCurrentProfitRefreshListener(this@TraderCurrentProfitListFragment))
                setOnLoadMoreListener(TraderCurrentProfitRefreshListener(this@TraderCurrentProfitListFragment))
            }
        }


    }

    companion object

}
