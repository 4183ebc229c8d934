/*
 * Shows a futures price chart whose interval is picked from a radio group and remembered in MMKV
 * under "f_kline_day_time". Construction restores the saved interval, `onCreateView` binds the
 * layout and fetches the activity-scoped `FuturesViewModel`, and `onViewCreated` builds the chart
 * adapter, subscribes to four view-model streams, and re-checks the saved interval's button. A new
 * choice goes through `selectKTime`, which saves it, tells the socket handler and switches the
 * chart module. `updateCandles` pushes data into the adapter. Both of these need `onViewCreated`
 * to have run first, because `candleAdapter` is lateinit.
 */
package io.garvotix.exchange.trading.ui.futures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import chart.indicator.TechnicalIndicators
import chart.data2.ChartConfig
import com.tencent.mmkv.MMKV
import com.wk.chart.adapter.AbsAdapter.ScaleEntry
import com.wk.chart.enumeration.DataType
import com.wk.chart.enumeration.DisplayType
import com.wk.chart.enumeration.ModuleType
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentTradeKlineLayoutBinding
import io.garvotix.exchange.kline.util.KTime
import io.garvotix.library.entity.KLineEntity
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.fubit.exchange.R
import app.chart.KLineHelper
import app.chart.KLineSettings
import socket.FuturesSocketClient
import socket.FuturesSocketHandler

class TradeKlineFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {

    companion object {
        const val NO_INDEX = 0
    }

    lateinit var binding: FragmentTradeKlineLayoutBinding
    lateinit var futuresViewModel: FuturesViewModel

    lateinit var candleAdapter: TechnicalIndicators
    var kTime: KTime
    var candleWidth = 4

    /**
     * This runs at construction, before any view exists, so `kTime` is ready for the radio restore
     * in `onViewCreated`. When nothing is saved yet, 15 is the value passed to `getKTimeByTime`.
     */
    init {
        KLineSettings.getInstance()
        val value = MMKV.defaultMMKV().decodeInt("f_kline_day_time", 15)
        kTime = KTime.getKTimeByTime(value)
    }

    /**
     * The value is saved under the same key the init block reads, so the next instance of this
     * fragment opens on this interval. Calling this before `onViewCreated` throws, because
     * `candleAdapter` is still uninitialized.
     */
    fun selectKTime(type: KTime) {
        candleAdapter.run {
            this@TradeKlineFragment.kTime = type
            KLineSettings.getInstance()
            MMKV.defaultMMKV().encode("f_kline_day_time", type.value)
            val socketClient = futuresViewModel.socketClient
            if (socketClient != null) {
                if (socketClient is FuturesSocketClient) {
                    type.ktimeName
                    val handler = socketClient.handler
                    if (handler is FuturesSocketHandler) {
                        handler.changeKTime(type, socketClient.symbol)
                    }
                }
                // A loading signal is posted whenever any socket client exists, even one that is
                // not a `FuturesSocketClient` and so was not told the new interval.
                io.garvotix.exchange.utils.CommonHelpers.postLoading(futuresViewModel.accountUpdate)
            }
            // `TIME_LINE` gets the time module; every other interval gets the candle module.
            type.let {
                if (type == KTime.TIME_LINE) {
                    showModule(ModuleType.TIME)
                } else {
                    showModule(ModuleType.CANDLE)
                }
            }
        }
    }

    fun showModule(type: ModuleType) {
        // A negative result from `switchModuleType` skips the chart refresh.
        if (binding.chartLayout.switchModuleType(type) >= 0) {
            binding.candleChart.onModulesChanged()
        }
    }

    /**
     * For an empty list the default index is 0 and the adapter gets an empty list. Otherwise it is
     * the last index: for example, 50 entries give 49. Non-empty input must hold `KLineEntity`
     * elements, because of the unchecked cast below.
     */
    fun updateCandles(data: List<*>) {
        if (data.isEmpty()) {
            ChartConfig.defaultIndex = 0
            candleAdapter.setDisplayType(
                DisplayType.getInstance(kTime.ktimeName),
                ArrayList()
            )
        } else {
            ChartConfig.defaultIndex = data.size - 1
            candleAdapter.setDisplayType(
                DisplayType.getInstance(kTime.ktimeName),
                KLineHelper.buildCandles(ScaleEntry(candleWidth, candleWidth), data as List<KLineEntity>)
            )
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A cleared group reports -1, and so does nothing.
        if (-1 == checkedId) return
        // Only the button that has just become checked is acted on.
        if (!(group.findViewById<View>(checkedId) as RadioButton).isChecked) {
            return
        }
        when (checkedId) {
            R.id.rb_time -> selectKTime(KTime.TIME_LINE)
            R.id.rb_1_min -> selectKTime(KTime.MINUTE_1)
            R.id.rb_5_min -> selectKTime(KTime.MINUTE_5)
            R.id.rb_15_min -> selectKTime(KTime.MINUTE_15)
            R.id.rb_30_min -> selectKTime(KTime.MINUTE_30)
            R.id.rb_1_hour -> selectKTime(KTime.HOUR_1)
            R.id.rb_2_hour -> selectKTime(KTime.HOUR_2)
            R.id.rb_4_hour -> selectKTime(KTime.HOUR_4)
            R.id.rb_6_hour -> selectKTime(KTime.HOUR_6)
            R.id.rb_12_hour -> selectKTime(KTime.HOUR_12)
            R.id.rb_1_day -> selectKTime(KTime.DAY_1)
            R.id.rb_1_week -> selectKTime(KTime.WEEK_1)
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_trade_kline_layout,
            container, false
        )
        binding = FragmentTradeKlineLayoutBinding.bind(view)
        // The view model is scoped to the activity, so it is the same instance other fragments of
        // that activity get.
        futuresViewModel =
            ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is created on every view creation; its candle scale uses `candleWidth` for
        // both values, matching the scale passed in `updateCandles`.
        candleAdapter = TechnicalIndicators()
        candleAdapter.scaleEntry.reset(
            candleWidth,
            candleWidth
        )
        binding.chartLayout.setDataDisplayType(DataType.REAL_TIME)
        binding.candleChart.setAdapter(candleAdapter)
        // The index display is enabled only when the app-wide default night mode is forced on.
        ChartConfig.showIndex = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        // The four observers differ only in the tag from 0 to 3 that each is given.
        futuresViewModel.accountUpdate.observe(viewLifecycleOwner, TradeKlineObserver(this, 0))
        futuresViewModel.positionUpdate.observe(viewLifecycleOwner, TradeKlineObserver(this, 1))
        futuresViewModel.trades.observe(viewLifecycleOwner, TradeKlineObserver(this, 2))
        futuresViewModel.symbolLiveData.observe(viewLifecycleOwner, TradeKlineObserver(this, 3))
        when (kTime) {
            KTime.TIME_LINE -> binding.rbTime.isChecked = true
            KTime.MINUTE_1 -> binding.rb1Min.isChecked = true
            KTime.MINUTE_5 -> binding.rb5Min.isChecked = true
            KTime.MINUTE_15 -> binding.rb15Min.isChecked = true
            KTime.MINUTE_30 -> binding.rb30Min.isChecked = true
            KTime.HOUR_1 -> binding.rb1Hour.isChecked = true
            KTime.HOUR_2 -> binding.rb2Hour.isChecked = true
            KTime.HOUR_4 -> binding.rb4Hour.isChecked = true
            KTime.HOUR_6 -> binding.rb6Hour.isChecked = true
            KTime.HOUR_12 -> binding.rb12Hour.isChecked = true
            KTime.DAY_1 -> binding.rb1Day.isChecked = true
            KTime.WEEK_1 -> binding.rb1Week.isChecked = true
            else -> {}
        }
        // The listener is attached after the restore above, so restoring the checked button does
        // not call `selectKTime` again.
        binding.rbKIndex.setOnCheckedChangeListener(this)
        // One dispatcher, built with code 11, serves both the more icon and the title.
        val listener = ClickDispatcher(this, 11)
        binding.ivMore.setOnClickListener(listener)
        binding.tvKlineTitle.setOnClickListener(listener)
    }
}
