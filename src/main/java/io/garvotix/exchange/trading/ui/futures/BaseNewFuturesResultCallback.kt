package io.garvotix.exchange.trading.ui.futures

import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import io.garvotix.exchange.widget.FuturesPercentClickListener

class BaseNewFuturesResultCallback(val fragment: BaseNewFuturesFragment) :
    ActivityResultCallback<Boolean>, FuturesPercentClickListener {
    override fun onActivityResult(result: Boolean) {
        // Only a true result updates the stop loss; false leaves it unchanged.
        if (result) {
            FuturesActions.updateStopLoss(fragment)
        }
    }

    /**
     * A picked share of the maximum ("25%") replaces the typed amount: the field is emptied,
     * the share label shows, and the previews and submit state follow it.
     */
    override fun onClick(view: TextView, percent: Int) {
        fragment.binding.edAmount.setText("")
        fragment.binding.tvAmountProgress.text = "$percent%"
        fragment.binding.tvAmountProgress.visibility = View.VISIBLE
        fragment.updateAmountProgress(0.0)
        FuturesTradeHelper.updateMaxQtyTexts(fragment)
        FuturesTradeHelper.updateSubmitEnabled(fragment, true)
    }

}
