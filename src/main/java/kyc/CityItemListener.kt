package kyc

import android.view.View
import io.garvotix.exchange.account.ui.mine.kyc.dialog.KycChooseCityDialogFragment
import io.garvotix.exchange.widget.ItemClickListener

/** Retry of the country picker's empty layout: loads the country list again. */
class CityItemListener(val fragment: KycChooseCityDialogFragment) : ItemClickListener {
    override fun onClick(view: View) {
        fragment.reload()
    }
}
