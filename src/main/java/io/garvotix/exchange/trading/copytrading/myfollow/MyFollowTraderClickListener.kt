/*
 * Handles clicks in the list of traders the user follows on MyFollowTraderFragment. As a plain
 * click listener, kind 1 closes the host activity and every other kind reloads the list with
 * loadData(true). As an item-child listener it takes the trader at the clicked position. Then, by
 * view id, it opens the trader detail, the follow process screen, the follow settings through the
 * fragment's settingLauncher, or a cancel-follow bottom sheet.
 */
package io.garvotix.exchange.trading.copytrading.myfollow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.trading.copytrading.entity.FollowerMyTraderEntity
import io.garvotix.exchange.trading.copytrading.myfollow.process.FollowOrderProcessActivity
import io.garvotix.exchange.trading.copytrading.trader.detail.TraderDetailActivity
import io.garvotix.exchange.trading.copytrading.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.widget.ItemClickListener
import io.fubit.exchange.R

internal class MyFollowTraderClickListener(
    private val fragment: MyFollowTraderFragment,
    private val kind: Int
) : OnItemChildClickListener, ItemClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                fragment.requireActivity().finish()
            }

            2 -> {
                fragment.loadData(true)
            }

            else -> {
                fragment.loadData(true)
            }

        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(fragment) {
            // The cast assumes the adapter holds only FollowerMyTraderEntity rows.
            val trader = (fragment.adapter.data[position] as FollowerMyTraderEntity)
            when (view.id) {
                R.id.item_root -> {
                    // isTrader comes from the fragment's arguments and defaults to false when the
                    // bundle or key is absent.
                    TraderDetailActivity.launcher.start(
                        requireContext(),
                        trader.traderId,
                        arguments?.getBoolean("isTrader") ?: false,
                        null
                    )
                }

                R.id.mbt_follow_process -> {
                    val context: Context = requireActivity()
                    val intent = Intent(context, FollowOrderProcessActivity::class.java)
                    // The whole entity goes into the intent, while the other actions pass only
                    // traderId.
                    intent.putExtra("traderInfo", trader)
                    context.startActivity(intent)
                }

                R.id.mbt_follow_setting -> {
                    // The settings screen is started through the fragment's launcher instead of
                    // startActivity, with a null first input and the trader id.
                    settingLauncher.launch(
                        FollowerOrderSettingActivity.InputData(
                            null,
                            trader.traderId
                        )
                    )

                }

                R.id.mbt_cancel_follow -> {
                    val bundle = Bundle()
                    bundle.putString("traderId", trader.traderId)
                    val dialog = CancelFollowBottomDialog()
                    dialog.arguments = bundle
                    // The dialog gets the trader id through its arguments bundle and is hosted by
                    // this fragment's childFragmentManager.
                    dialog.show(
                        childFragmentManager,
                        "cancel_follow_dialog"
                    )

                }

                else -> {}

            }
        }
    }
}
