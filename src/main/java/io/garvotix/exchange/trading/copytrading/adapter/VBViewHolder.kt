/*
 * Holds a typed view binding so that adapters reach row views through binding.
 */
package io.garvotix.exchange.trading.copytrading.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VBViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
