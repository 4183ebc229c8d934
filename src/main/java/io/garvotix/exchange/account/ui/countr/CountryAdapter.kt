/*
 * Binds each country picker row from a Country item, setting the row's name and dial code views.
 */
package io.garvotix.exchange.account.ui.countr

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.fubit.exchange.R
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.databinding.ItemSearchCoutryBinding
import io.garvotix.library.core.language.LocalManageUtil

/** The rows of the country picker: the name (Chinese under simplified Chinese) and the dial code. */
class CountryAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_search_coutry) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // A null item returns early and leaves a recycled row showing its previous content. A
        // non-null item that is not a Country throws ClassCastException.
        val country = item as Country? ?: return
        val binding = ItemSearchCoutryBinding.bind(holder.itemView)
        binding.tvName.text =
            if (LocalManageUtil.isSimplifiedChinese() && !country.ch.isNullOrEmpty()) country.ch else country.en
        binding.tvDialCode.text = country.dialCode
    }
}
