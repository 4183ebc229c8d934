/*
 * Bottom sheet for editing the take-profit and stop-loss values of one follow relationship. open()
 * stores the follow info as a Parcelable argument and shows the sheet; onViewCreated reads it
 * back, prefills both fields as percentages, sets the input precision, and wires the close and
 * confirm buttons to TakeProfitStopLossClickListener. The two text streams are merged with
 * combineLatest and delivered on the main thread, and the fragment-scoped CopyTradingViewModel's
 * followResult is observed for the lifetime of the view.
 */
package io.garvotix.exchange.trading.copytrading.myfollow.process

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogTakeProfitStopLossSettingBinding
import io.garvotix.exchange.trading.copytrading.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.copytrading.viewmodel.CopyTradingViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.observers.ObserverDispatcher
import textchanges.TextChangeObservables
import app.country.search.DispatchConsumer

import java.math.BigDecimal

class TakeProfitStopLossSettingBottomDialog : BaseBottomSheetDialogFragment(){

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogTakeProfitStopLossSettingBinding

    /**
     * Assigned at the end of onViewCreated with this fragment as owner, so it is not shared with
     * the host activity.
     */
    lateinit var copyTadingViewModel: CopyTradingViewModel

    /**
     * Stays null if the sheet was created without the followerFollowInfo argument, and both fields
     * are then left empty.
     */
    var followInfo:FollowerFollowInfoEntity ?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTakeProfitStopLossSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        followInfo = arguments?.getParcelable("followerFollowInfo")
        followInfo?.let {
            // Stored values are fractions shown as percentages: stopProfit "0.25" becomes 25.00
            // and displays as "25"; zero or negative values leave the field blank.
            val takeProfit = DecimalUtil.getSafeBigDecimal(it.stopProfit).multiply(BigDecimal(100))
            if (takeProfit > BigDecimal.ZERO) {
                // toPlainString is needed because stripTrailingZeros turns 100.00 into 1E+2, which
                // would otherwise appear as scientific notation.
                binding.etTakeProfit.setText(takeProfit.stripTrailingZeros().toPlainString())
            }
            val stopLoss = DecimalUtil.getSafeBigDecimal(it.stopLoss).multiply(BigDecimal(100))
            if (stopLoss > BigDecimal.ZERO) {
                binding.etStopLoss.setText(stopLoss.stripTrailingZeros().toPlainString())
            }
        }

        //设置精度
        val takeProfitTextWatcher = TradeInputTextWatcher(2)
        binding.etTakeProfit.addTextChangedListener(takeProfitTextWatcher)

        val stopLossTextWatcher = TradeInputTextWatcher(2)
        binding.etStopLoss.addTextChangedListener(stopLossTextWatcher)

        //关闭弹窗
        val clickListener = TakeProfitStopLossClickListener(this, 0)
        binding.ivClose.setOnClickListener(clickListener)

        //监听输入
        val takeProfitObservable = TextChangeObservables.textChanges(binding.etTakeProfit)
        val stopLossObservable = TextChangeObservables.textChanges(binding.etStopLoss)
//        combineLatest默认数据发布规则：
//        当一个输入流发生数据变化时，另一个流中的数据将会组合上这个刚发生变化的数据。
//        当两个输入流都发生数据变化时，着这两个发生数据变化的流组合在一起获得的值。
//        当所有的输入流都有过数据变化时，每个输入流都只输出最后一次的变化。
        Observable.combineLatest(takeProfitObservable, stopLossObservable, BitmapCombiner(26))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DispatchConsumer(this, 29)
            )

        //确定设置
        val clickListener2 = TakeProfitStopLossClickListener(this, 1)
        binding.mbtSetting.setOnClickListener(clickListener2)

        copyTadingViewModel = ViewModelProvider(this)[CopyTradingViewModel::class.java]
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed, so
        // no update reaches a released binding.
        copyTadingViewModel.followResult.observe(viewLifecycleOwner, ObserverDispatcher(this, 14))
    }

    companion object {
        fun open(followInfo: FollowerFollowInfoEntity, activity: FragmentActivity) {
            val bundle = Bundle()
            // This key must match the one read in onViewCreated, or followInfo will be null.
            bundle.putParcelable("followerFollowInfo", followInfo)
            val dialog = TakeProfitStopLossSettingBottomDialog()
            dialog.arguments = bundle
            // Every call creates and shows a new instance under this tag.
            dialog.show(activity.supportFragmentManager, "take_profit_stop_loss_dialog")
        }
    }

}
