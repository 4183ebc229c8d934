/*
 * Binds each collateral entry into the future-asset list row, showing its code, name, balance,
 * transferable amount and the converted value of both amounts. The constructor casts an untyped
 * list to MutableList<Any>, and convert casts each item to Collateral2, so any other item type
 * fails with ClassCastException when its row is bound. When hideBalance is set, masked text fills
 * all four amount views and the method returns before the background step.
 */
package io.garvotix.exchange.balance.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.Utils
import io.fubit.exchange.R

@SuppressLint("SetTextI18n")
@Suppress("UNCHECKED_CAST")
class FutureCollateralsAdapter(list: ArrayList<*>) :
    BaseAssetAdapter<Any>(R.layout.balance_item_future_asset, list as MutableList<Any>) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        val balance = item as Collateral2
        helper.setText(R.id.tv_short_name, balance.asset)

        // Registers the short-name view so that taps on it reach the adapter's child click
        // listener; this runs on every bind.
        addChildClickViewIds(R.id.tv_short_name)

        helper.setText(R.id.tv_all_name, balance.assetName)

        if (hideBalance) {
            // The false argument is used for the raw amount views and true for the converted-value
            // views.
            helper.setText(R.id.tv_total, Utils.getBalanceHideString(false))
            helper.setText(R.id.tv_total_cny, Utils.getBalanceHideString(true))
            helper.setText(R.id.tv_use, Utils.getBalanceHideString(false))
            helper.setText(R.id.tv_use_cny, Utils.getBalanceHideString(true))
            return
        }
        helper.setText(R.id.tv_total, DecimalUtil.formatValue(balance.balance, 9))

        val balanceD = balance.balance
        helper.setText(
            R.id.tv_total_cny,
            formatAssetValue(balanceD, balance.referencePrice)
        )

        // A case-insensitive match on "usdtr" shows "--" in both transferable columns instead of
        // an amount.
        if (balance.isUsdtR()) {
            helper.setText(R.id.tv_use, "--")
            helper.setText(R.id.tv_use_cny, "--")
        } else {
            // The amount is rounded half-up to 9 decimals, so 1.0000000005 becomes 1.000000001,
            // and that rounded string also feeds the value conversion.
            val dMaxTransferable =
                DecimalUtil.beautifulDoubleHalfUp(balance.maxTransferable, 9)
            helper.setText(R.id.tv_use, dMaxTransferable)
            helper.setText(
                R.id.tv_use_cny,
                formatAssetValue(dMaxTransferable, balance.referencePrice)
            )
        }

        if (TextUtils.equals(balance.asset, "USD")) {
            helper.getView<View>(R.id.tv_short_name)
                .setBackgroundResource(R.drawable.app_usd_base_line)
        } else {
            // Setting resource 0 clears a background that a recycled row may still carry from a
            // "USD" entry.
            helper.getView<View>(R.id.tv_short_name)
                .setBackgroundResource(0)
        }
    }
}
