/*
 * Shows the saved spot or futures favourites as an editable list and keeps the edits only in the
 * adapter until the host saves them. The list comes from the FavEditedViewModel it shares with
 * FavoriteEditedActivity, and it arrives through onItemsChanged. Checking, moving to the top and
 * dragging change the adapter's data in place, and the host reads it back through items().
 * Select-all and delete live in the host's binding, so this fragment updates them through host().
 */
package io.garvotix.exchange.market.ui.favorite.edite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.country.search.DispatchConsumer
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFavoriteEditedBinding
import io.garvotix.exchange.market.adapter.FavoriteEditListener
import io.garvotix.exchange.market.adapter.FavoriteEditMarketAdapter
import io.garvotix.exchange.market.adapter.ItemDragListener
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.favorite.util.ItemTouchHelperInterface
import io.garvotix.exchange.utils.LogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The editable favourites list (argument "isFutures"): rows can be checked, dragged by their
 * handle to reorder, or moved to the top; the host activity deletes the checked rows and saves.
 */
class FavoriteEditedFragment : BaseFragment(), FavoriteEditListener {

    /**
     * Set in onCreateView; read by onViewCreated, startTopItem and onItemsChanged.
     */
    lateinit var binding: FragmentFavoriteEditedBinding
    lateinit var viewModel: FavEditedViewModel
    /**
     * Made with the fragment, not the view, so its rows stay when the view is rebuilt.
     */
    val adapter = FavoriteEditMarketAdapter()
    var isFutures = false
    private var loadDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoriteEditedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set by newInstance. The Bundle outlives recreation, so the kind survives it.
        isFutures = arguments?.getBoolean("isFutures") ?: false
        // Scoped to the activity, so it is the same instance that FavoriteEditedActivity saves
        // through.
        viewModel = ViewModelProvider(requireActivity()).get(FavEditedViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.editListener = this
        // Drag-to-reorder comes from this helper. With long-press drag off in DragCallback, a drag
        // starts only through the adapter's dragListener (the row handle).
        val touchHelper = ItemTouchHelper(DragCallback())
        touchHelper.attachToRecyclerView(binding.recyclerView)
        adapter.dragListener = ItemDragListener { holder -> touchHelper.startDrag(holder) }
        // The loaded rows reach onItemsChanged through DispatchConsumer kind 27. A failed load is
        // only logged, so the list keeps whatever it showed before.
        loadDisposable = viewModel.loadFavorites(isFutures)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchConsumer(this, 27)) { error ->
                LogUtil.e("FavoriteEditedFragment", "favorites load failed: " + error.message)
            }
    }

    override fun onDestroyView() {
        // Stops a pending load, so a late result cannot set rows on a view that is gone.
        loadDisposable?.dispose()
        super.onDestroyView()
    }

    /** The rows in their current order. */
    fun items(): List<MarketDataUIEntity> = adapter.data.map { it as MarketDataUIEntity }

    /** Checks or unchecks every row. */
    fun checkAll(checked: Boolean) {
        // The flag lives on the entities themselves, so items() and deleteChecked see it without a
        // copy.
        for (item in items()) {
            item.isChecked = checked
        }
        adapter.notifyDataSetChanged()
        // Delete is enabled only when rows are checked. Select-all on an empty list leaves it
        // disabled.
        enableDelete(checked && adapter.data.isNotEmpty())
    }

    /** Removes the checked rows from the list (saved with the host's save). */
    fun deleteChecked() {
        // Only the adapter loses the rows; the stored favourites change when the host saves
        // items().
        adapter.setList(items().filter { !it.isChecked })
        // No checked rows remain after the filter, so select-all and delete are reset.
        selectAll(false)
        enableDelete(false)
    }

    /**
     * Null when the fragment is detached or hosted elsewhere; the select-all and delete updates
     * then do nothing.
     */
    private fun host(): FavoriteEditedActivity? = activity as? FavoriteEditedActivity

    override fun selectAll(selectAll: Boolean) {
        host()?.binding?.cbSelectAll?.isChecked = selectAll
    }

    override fun enableDelete(enable: Boolean) {
        host()?.binding?.tvDelete?.isEnabled = enable
    }

    override fun startTopItem(view: View, pos: Int) {
        // Row 0 is already on top, and a position outside the data is ignored.
        if (pos <= 0 || pos >= adapter.data.size) return
        // With pos 3, the row moves to index 0 and rows 0 to 2 become 1 to 3, the same move that
        // notifyItemMoved(3, 0) animates.
        val item = adapter.data.removeAt(pos)
        adapter.data.add(0, item)
        adapter.notifyItemMoved(pos, 0)
        // Scrolling to the top keeps the moved row in view.
        binding.recyclerView.scrollToPosition(0)
    }

    /** Vertical drag to reorder; no swipe. The dragged row is highlighted while held. */
    private inner class DragCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            // A holder whose position is pending or removed reports a negative position; the move
            // is refused then.
            if (from < 0 || to < 0) return false
            // Remove-and-insert keeps the other rows' order even when the target is not the
            // neighbour (a fast drag), matching notifyItemMoved.
            adapter.data.add(to, adapter.data.removeAt(from))
            adapter.notifyItemMoved(from, to)
            return true
        }

        /**
         * Never called, because getMovementFlags allows no swipe direction.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Any non-idle state here is a drag, so the held row is highlighted.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                (viewHolder as? ItemTouchHelperInterface)?.onItemSelected()
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Called after the drop, so the highlight set in onSelectedChanged is removed.
            super.clearView(recyclerView, viewHolder)
            (viewHolder as? ItemTouchHelperInterface)?.onItemClear()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isFutures: Boolean): FavoriteEditedFragment = FavoriteEditedFragment().apply {
            arguments = Bundle().apply { putBoolean("isFutures", isFutures) }
        }

        /** The loaded favourites are shown (DispatchConsumer kind 27); nothing is checked. */
        @JvmStatic
        fun onItemsChanged(fragment: FavoriteEditedFragment, items: List<*>?) {
            // A null list shows as empty.
            fragment.adapter.setList(items ?: emptyList<Any>())
            fragment.selectAll(false)
            fragment.enableDelete(false)
        }
    }
}
