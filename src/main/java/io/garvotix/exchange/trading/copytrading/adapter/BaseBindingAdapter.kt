/*
 * Lets BaseQuickAdapter subclasses build rows from a ViewBinding: the subclass supplies a
 * generated inflate function, and each default view holder wraps a freshly inflated binding.
 */
package io.garvotix.exchange.trading.copytrading.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapter <T, VB: ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    @LayoutRes layoutResId: Int = 0,
) : BaseQuickAdapter<T, VBViewHolder<VB>>(layoutResId) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // attachToParent is false because the RecyclerView attaches the row itself; parent still
        // supplies layout params.
        return VBViewHolder(inflate.invoke(LayoutInflater.from(parent.context), parent, false))
    }
}
