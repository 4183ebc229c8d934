package io.garvotix.exchange.trading.ui.futures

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

}
