/*
 * Bottom sheet showing follow-rate tips; its only behavior is to pass confirm-button clicks to a
 * ClickDispatcher built with this dialog and code 5.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFollowRateTipsLayoutBinding
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher

class FollowRateTipsBottomDialog : BaseBottomSheetDialogFragment() {

    companion object TraderDetailConstants {

    }

    /**
     * Set in onCreateView, so it is ready before onViewCreated uses it.
     */
    lateinit var binding: DialogFollowRateTipsLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DialogFollowRateTipsLayoutBinding.inflate(
        inflater, container, false
    ).apply { binding = this }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener(
            ClickDispatcher(this, 5)
        )
    }
}
