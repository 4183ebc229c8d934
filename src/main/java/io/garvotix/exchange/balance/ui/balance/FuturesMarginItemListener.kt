/*
 * Routes user input on the futures margin list: search text re-filters the list, a click flips the
 * hide-balance flag, and a tap on an asset's short name explains the USD asset.
 */
package io.garvotix.exchange.balance.ui.balance

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.market.ui.dialog.AboutUSDDialogFragment
import io.garvotix.exchange.widget.ItemClickListener
import app.search.SearchListener
import io.fubit.exchange.R

internal class FuturesMarginItemListener(private val fragment: FuturesMarginListFragment) :
    OnItemChildClickListener, SearchListener, ItemClickListener {
    override fun onSearchTextChanged(text: String) {
        // The current hide-coin checkbox state is passed with each query, so filtering keeps the
        // checkbox setting.
        fragment.filterList(text, fragment.binding.cbHideCoin.isChecked)
    }

    override fun onClick(v: View) {
        // Any click toggles privacy (the hide-balance flag); the view is not checked.
        val hidden = fragment.balanceViewModel.hideBalance.value ?: false
        // An unset flag counts as not hidden, so the first click sets it to true.
        fragment.balanceViewModel.hideBalance.value = !hidden
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val walletEntityBean = adapter.data[position] as Collateral2
        if (view.id == R.id.tv_short_name) {
            // Only the USD row opens the dialog; short-name taps on other assets do nothing.
            if (TextUtils.equals(walletEntityBean.asset, "USD")) {
                var aboutText =
                    fragment.getString(R.string.app_balance_usd_token)
                AboutUSDDialogFragment().apply {
                    // The text goes in under the aboutUsdText key, and the tag names the dialog in
                    // the child fragment manager.
                    arguments = android.os.Bundle().apply { putString("aboutUsdText", aboutText) }
                }
                    .show(
                        fragment.childFragmentManager,
                        "AboutUSDDialogFragment"
                    )
            }
        }
    }
}
