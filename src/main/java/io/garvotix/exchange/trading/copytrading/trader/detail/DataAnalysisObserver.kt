/*
 * Observes LiveData results for a trader's data-analysis screen. The kind fixed at construction
 * picks one of two paths. Kind 0 fills the profit, win-rate and update-time text from a stats
 * entity. Any other kind rebuilds the asset-preference pie chart and its row of chips. Both paths
 * act only on a successful DataResult and write into the fragment's binding, entries list and
 * radioButton field, so the fragment's view must exist when a value arrives.
 */
package io.garvotix.exchange.trading.copytrading.trader.detail

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import android.animation.TimeInterpolator
import android.view.animation.LinearInterpolator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieDataSet.ValuePosition
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import app.datastate.DataResult
import app.display.DateUtils
import io.garvotix.exchange.databinding.WidgetPieChartItemBinding
import io.garvotix.exchange.trading.copytrading.entity.TraderInfoStatsHistoryEntity
import io.garvotix.exchange.trading.copytrading.entity.TraderPreferenceEntity
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R
import java.util.ArrayList
import java.util.Date

internal class DataAnalysisObserver(private val fragment: DataAnalysisFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = when (kind) {
        // Every value is cast to DataResult, whatever the kind.
        0 -> (value as DataResult<*>).let { result ->

            if (result.isSuccess) {
                // A successful result with null data leaves every text field showing its previous
                // value.
                val historyEntity = result.data as TraderInfoStatsHistoryEntity?
                if (historyEntity != null) {
                    // The parsed double only picks the colour and whether a + is prefixed; the
                    // text itself is formatted from the original string field. Zero is green but
                    // gets no +, while any positive value gets both green and +.
                    val profitRate = DecimalUtil.getSafeDouble(historyEntity.profitRate)
                    val textColor = if (profitRate >= 0.0) {
                        fragment.resources.getColor(R.color.f_green, null)
                    } else {
                        fragment.resources.getColor(R.color.f_red, null)
                    }
                    fragment.binding.tvProfitRate.setTextColor(textColor)
                    if (profitRate > 0) {
                        val text = "+" + DecimalUtil.formatEstAprValue(historyEntity.profitRate)
                        fragment.binding.tvProfitRate.text = text
                    } else {
                        val text = DecimalUtil.formatEstAprValue(historyEntity.profitRate)
                        fragment.binding.tvProfitRate.text = text
                    }


                    // Follower profit uses the same colour and sign rule as the profit rate, but
                    // is shown with two decimals through beautifulDouble rather than the rate
                    // formatter.
                    val followerProfit = DecimalUtil.getSafeDouble(historyEntity.followerProfit)
                    val followerProfitColor = if (followerProfit >= 0.0) {
                        fragment.resources.getColor(R.color.f_green, null)
                    } else {
                        fragment.resources.getColor(R.color.f_red, null)
                    }
                    fragment.binding.tvFollowerProfit.setTextColor(followerProfitColor)

                    if (followerProfit > 0) {
                        val text =
                            "+" + DecimalUtil.beautifulDouble(historyEntity.followerProfit, 2)
                        fragment.binding.tvFollowerProfit.text = text
                    } else {
                        val text = DecimalUtil.beautifulDouble(historyEntity.followerProfit, 2)
                        fragment.binding.tvFollowerProfit.text = text
                    }

                    // Total profit always gets a $ prefix and no colour or sign handling, so a
                    // negative amount keeps whatever text colour the view already has.
                    fragment.binding.tvProfit.text =
                        "$" + DecimalUtil.beautifulDouble(historyEntity.profit, 2)

                    fragment.binding.tvWinRate.text = DecimalUtil.formatEstAprValue(historyEntity.winRate)
                    fragment.binding.tvMaxReturn.text = DecimalUtil.formatEstAprValue(historyEntity.maxReturn)
                    // Date reads updateTime as epoch milliseconds, and the value is printed with
                    // DateUtils.slashMinuteFormat.
                    fragment.binding.tvUpdateTime.text = DateUtils.slashMinuteFormat.format(Date(historyEntity.updateTime))
                }
            }
        }
        else -> (value as DataResult<*>).let { result ->

            if (result.isSuccess) {
                // Null data skips the chart and the chips, but still reaches the progress-hiding
                // step below.
                val entities = result.data as List<TraderPreferenceEntity>?
                if (entities != null) {
                    // The reused entries list is cleared first so that a repeat delivery does not
                    // stack slices. Sorting by descending percent puts the largest share at index
                    // 0, so percents 20, 50, 30 become 50, 30, 20. Index 0 then drives the centre
                    // text, the initial highlight and the checked chip.
                    fragment.entries.clear()
                    for (entity in entities.sortedByDescending { it.percent }) {
                        fragment.entries.add(
                            PieEntry(
                                entity.percent,
                                entity.asset
                            )
                        )
                    }
                    //设置颜色
                    val colors: MutableList<Int> = ArrayList<Int>()
                    // Nine colours are supplied; the chart library cycles through the list by
                    // entry index, so a tenth asset reuses the first colour.
                    colors.add(fragment.resources.getColor(R.color.chart_color_blue))
                    colors.add(fragment.resources.getColor(R.color.chart_color_blue_light))
                    colors.add(fragment.resources.getColor(R.color.chart_color_green))
                    colors.add(fragment.resources.getColor(R.color.chart_color_green_light))
                    colors.add(fragment.resources.getColor(R.color.chart_color_5))
                    colors.add(fragment.resources.getColor(R.color.chart_color_6))
                    colors.add(fragment.resources.getColor(R.color.chart_color_yellow))
                    colors.add(fragment.resources.getColor(R.color.chart_color_2))
                    colors.add(fragment.resources.getColor(R.color.chart_color_3))
                    if (fragment.entries.isNotEmpty()) {
                        // Pie data set styling
                        val dataSet = PieDataSet(fragment.entries, "")
                        dataSet.colors = colors
                        dataSet.setDrawValues(false)
                        dataSet.setValueTextSize(14f)

                        val textColor = fragment.resources.getColor(R.color.f_text_1, null)
                        dataSet.setValueTextColor(textColor)
                        dataSet.valueTypeface = Typeface.DEFAULT_BOLD
                        // Labels sit outside the slices on leader lines whose first segment starts
                        // 80 percent of the way out along the slice, with both segments kept at
                        // fixed length.
                        dataSet.valueLinePart1Length = 0.4f
                        dataSet.valueLinePart2Length = 0.8f
                        dataSet.valueLinePart1OffsetPercentage = 80f
                        dataSet.valueLineColor = Color.parseColor("#a1a1a1")
                        dataSet.yValuePosition = ValuePosition.OUTSIDE_SLICE
                        dataSet.isValueLineVariableLength = false
                        dataSet.setSliceSpace(0f)
                        // Slices touch with no gap, and a selected slice moves 10 dp outward.
                        dataSet.setSelectionShift(10f)
                        val data = PieData(dataSet)
                        val pieChartTransformer = PercentFormatter(fragment.binding.pieChart)
                        data.setValueFormatter(pieChartTransformer)
                        fragment.binding.pieChart.setData(data)
                        if (fragment.entries.isNotEmpty()) {
                            // The centre text shows the largest asset; an entry of 50.0 labelled
                            // BTC gives the fragment's bold label for BTC and
                            // formatPercentValue("50.0").
                            val text =
                                DecimalUtil.formatPercentValue(fragment.entries[0].value.toString())
                            val label = fragment.entries[0].label
                            val spannableString = fragment.buildBoldLabel(label, text)
                            fragment.binding.pieChart.setCenterText(spannableString)
                        }
                        // Highlight the first slice only when the chart holds data
                        val chart: PieChart = fragment.binding.pieChart
                        // Highlighting slice 0 of dataset 0 matches the chip that the loop below
                        // checks, so the chart and the chips start in the same state.
                        if (chart.data.entryCount <= 0) {
                            chart.highlightValue(0f, -1)
                        } else {
                            chart.highlightValue(0f, 0)
                        }
                        fragment.binding.pieChart
                            .setOnChartValueSelectedListener(PieSliceSelectListener(fragment))
                        fragment.binding.pieChart.invalidate()
                        // Animate both chart phases from 0 to 1 over one second
                        val chartAnimator: PieChart = fragment.binding.pieChart
                        val easing: TimeInterpolator = LinearInterpolator()
                        // ObjectAnimator sets phaseX and phaseY on the chart by property name.
                        // Only the Y animator is registered with the chart as update listener, and
                        // both animators share the same one-second linear timing.
                        val animatorX = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0f, 1f)
                        animatorX.setInterpolator(easing)
                        animatorX.setDuration(1000L)
                        val animatorY = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0f, 1f)
                        animatorY.setInterpolator(easing)
                        animatorY.setDuration(1000L)
                        animatorY.addUpdateListener(chartAnimator)
                        animatorX.start()
                        animatorY.start()
                    }
                    // The chip row is rebuilt from scratch each time, with one item per entry in
                    // sorted order.
                    fragment.binding.chipContainer.removeAllViews()
                    for (entry in fragment.entries) {
                        // Only chips whose label matches the first entry's label, ignoring case,
                        // are checked. If two labels differ only in case, both are checked and
                        // radioButton ends on the later one.
                        var curr = fragment.entries[0].label
                        val inflate: View = LayoutInflater.from(fragment.context).inflate(
                            R.layout.widget_pie_chart_item,
                            null
                        )
                        val itemBinding: WidgetPieChartItemBinding =
                            WidgetPieChartItemBinding.bind(inflate)
                        val assetName: String = entry.label
                        itemBinding.radioAsset.text = assetName
                        itemBinding.tvPercent.text =
                            DecimalUtil.formatPercentValue(entry.value.toString())
                        val checked = curr.equals(entry.label, ignoreCase = true)
                        itemBinding.radioAsset.isChecked =
                            checked
                        if (checked) {
                            fragment.radioButton = itemBinding.radioAsset
                        }
                        itemBinding.radioAsset.setOnClickListener(
                            PieSliceSelectListener(
                                fragment,
                                entry
                            )
                        )
                        fragment.binding.chipContainer.addView(inflate)
                    }
                }
                // Only a successful result hides the progress overlay; a failed result leaves it
                // showing.
                UIUtils.makeGone(fragment.binding.flProgress)
            }
        }
    }
}
