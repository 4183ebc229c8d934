/*
 * Shows the futures positions from the activity-scoped FuturesBalanceViewModel in a vertical list
 * inside a parent fragment. When the view is created it hides the search row, builds the recycler
 * view and an adapter over a fresh positions list, and attaches click listeners that hold this
 * fragment. It then observes positionLiveData for as long as the view lives. Each resume calls
 * updateHeight, which posts a runnable carrying the parent BalanceFuturesFragment to the root
 * view, but only when this fragment is resumed and has that parent.
 */
package io.garvotix.exchange.balance.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.DispatchRunnable
import livedata.LiveDataDispatcher
import io.garvotix.exchange.balance.adapter.FuturesPositionAdapter
import io.garvotix.exchange.balance.ui.balance.viewmodel.FuturesBalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.BalanceFragmentFutureAssetsBinding
import io.garvotix.exchange.utils.RecyclerViewLayoutManager

class BalanceFuturesPositionFragment : BaseFragment() {

    companion object {
        /** A fragment with args as its arguments. */
        @JvmStatic
        fun newInstance(args: Bundle): BalanceFuturesPositionFragment {
            val fragment = BalanceFuturesPositionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView; any read before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BalanceFragmentFutureAssetsBinding

    lateinit var futuresViewModel: FuturesBalanceViewModel

    lateinit var futuresPositionAdapter: FuturesPositionAdapter
    /**
     * Replaced with a new empty list in onViewCreated, so a recreated view starts with no
     * positions.
     */
    var positions = arrayListOf<Any>()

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
        updateHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rlSearch.visibility = View.GONE
        // Scoping to requireActivity lets fragments of the same activity share one view model, and
        // it requires the fragment to be attached.
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesBalanceViewModel::class.java)
        binding.recyclerView.layoutManager = RecyclerViewLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recyclerView.setHasFixedSize(true)
        // With nested scrolling off, the list does not pass nested scroll events to an enclosing
        // scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
        positions = arrayListOf()
        futuresPositionAdapter = FuturesPositionAdapter().apply {
            setNewInstance(positions)
            hideClose = true
        }
        binding.recyclerView.adapter = futuresPositionAdapter

        // One listener class handles both plain item clicks and child view clicks, as two separate
        // instances.
        futuresPositionAdapter.setOnItemClickListener(BalancePositionItemListener(this))
        futuresPositionAdapter.setOnItemChildClickListener(BalancePositionItemListener(this))

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        futuresViewModel.positionLiveData.observe(viewLifecycleOwner, LiveDataDispatcher(this, 20))
    }

    fun updateHeight() {
        val parentFragment = parentFragment ?: return
        // Returns without doing anything when there is no parent, when it is called before resume,
        // or when the parent is another fragment type. This check also means binding is set by the
        // time it is read below.
        if (!isResumed || parentFragment !is BalanceFuturesFragment) return
        val root = binding.root
        // Posting defers the runnable to the view's message queue, after the current layout work.
        root.post(DispatchRunnable(9, root, parentFragment))
    }

}
