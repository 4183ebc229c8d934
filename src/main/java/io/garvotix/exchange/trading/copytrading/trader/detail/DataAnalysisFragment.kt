/*
 * Shows a trader's statistics screen: it inflates its binding, styles a ring-shaped pie chart, and
 * wires click and data handling once the view exists. Data flows through the activity-scoped
 * TraderOrderListViewModel: two observers are attached to historyLiveData and preferenceLiveData
 * first, then, if a traderId argument exists, each LiveData is reset and one request fills each.
 * The two requests run independently, so their results may arrive in either order. buildBoldLabel
 * builds two-line label and value text for display.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.github.mikephil.charting.data.PieEntry

import app.api.CopyTradingApi
import app.datastate.DataResult
import app.display.JsonBodyUtils
import app.network.ApiClientHolder
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmFollowOrderDataAnalysisBinding
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher
import io.garvotix.exchange.trading.copytrading.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.SpannableStringUtil
import io.fubit.exchange.R

class DataAnalysisFragment : BaseFragment() {

    companion object TraderDetailUtils {

    }

    /**
     * Joins label and value with a newline and passes value as the part to style, at size 12 in
     * f_text_1; for label "ROI" and value "12%" the text is "ROI\n12%" and "12%" is the styled
     * part.
     */
    fun buildBoldLabel(
        label: String,
        value: String
    ): SpannableString = SpannableStringUtil.applyTextBold(
        context, label + "\n" + value, value, 12, ResourcesCompat.getColor(resources, R.color.f_text_1, null)
    )

    /**
     * Scoped to the activity, so historyLiveData and preferenceLiveData are shared with any other fragment of the same
     * activity using this ViewModel.
     */
    lateinit var tradingViewModel: TraderOrderListViewModel

    lateinit var binding: FmFollowOrderDataAnalysisBinding
    val entries = ArrayList<PieEntry>()

    var radioButton: RadioButton? = null

    var traderId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = FmFollowOrderDataAnalysisBinding.inflate(
        inflater, container, false
    ).apply { binding = this }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there are no arguments or no "traderId" key, and then no request is made
        // below.
        traderId = arguments?.getString("traderId")

        binding.tvHistoricalPerformanceTitle.setOnClickListener(
            ClickDispatcher(this, 4)
        )

        // 建立圓環
        binding.pieChart.apply {
            // holeRadius in this chart library is a percentage of the radius, so 55 leaves an
            // outer ring of 45 percent.
            isDrawHoleEnabled = true
            holeRadius = 55f
            setHoleColor(this@DataAnalysisFragment.resources.getColor(R.color.f_bg_line5))
            rotationAngle = 0f
            isRotationEnabled = true
            // Slice values are shown as percentages of the total instead of raw numbers.
            setUsePercentValues(true)
            description.isEnabled = false
            setDrawCenterText(true)
            setCenterTextColor(this@DataAnalysisFragment.resources.getColor(R.color.f_text_2, null))
            // Extra space, left, top, right and bottom, around the chart.
            setExtraOffsets(40f, 20f, 40f, 10f)
            // Entry labels are off, so the label color, size and typeface set just below show
            // nothing while this stays false.
            setDrawEntryLabels(false)
            setEntryLabelColor(this@DataAnalysisFragment.resources.getColor(R.color.f_text_1))
            setEntryLabelTextSize(14f)
            setEntryLabelTypeface(Typeface.DEFAULT_BOLD)
            // Alpha 0 hides the translucent circle around the hole.
            setTransparentCircleAlpha(0)
            legend.apply {
                setDrawInside(false)
                isEnabled = false
            }
        }

        // Scoped to the activity, so the same ViewModel instance lasts across this fragment's view
        // recreation.
        requireActivity().also {
            tradingViewModel =
                ViewModelProvider(it).get(TraderOrderListViewModel::class.java)
            // Observers are tied to viewLifecycleOwner and attached before the requests start, so
            // they see the reset value set below.
            tradingViewModel.historyLiveData.observe(
                viewLifecycleOwner,
                DataAnalysisObserver(this, 0)
            )
            tradingViewModel.preferenceLiveData.observe(
                viewLifecycleOwner,
                DataAnalysisObserver(this, 1)
            )
        }

        traderId
            ?.also { traderId ->

                val liveData = tradingViewModel.historyLiveData
                // Clears any earlier result, possibly left by another fragment sharing this
                // ViewModel; setting value directly requires the main thread, which onViewCreated
                // runs on.
                liveData.value = DataResult<Any>()
                // The body is a JSON object holding only traderId; the response goes through
                // ObsResultWithMain and then to the observer that createObserver builds for the
                // same liveData.
                ApiClientHolder.createService(
                    CopyTradingApi::class.java
                ).queryTraderStatsHistory(
                    JsonBodyUtils.createJson(
                        HashMap<String, String>().apply {
                            put("traderId", traderId)
                        }
                    )
                ).compose(
                    RxSchedulersHelper.ObsResultWithMain()
                ).subscribe(
                    tradingViewModel.createObserver(liveData)
                )

                // Same pattern as the history request, for preferences; neither request waits for
                // the other.
                val liveData2 = tradingViewModel.preferenceLiveData
                liveData2.value = DataResult<Any>()
                ApiClientHolder.createService(
                    CopyTradingApi::class.java
                ).queryTraderPreferences(
                    JsonBodyUtils.createJson(
                        HashMap<String, String>().apply {
                            put("traderId", traderId)
                        }
                    )
                ).compose(
                    RxSchedulersHelper.ObsResultWithMain()
                ).subscribe(
                    tradingViewModel.createObserver(liveData2)
                )

            }
    }

}
