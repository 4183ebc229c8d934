package io.garvotix.exchange.trading.copytrading.trader.detail

import android.view.View
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import io.garvotix.exchange.databinding.WidgetPieChartItemBinding
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Keeps the trading-preference pie and its chips in step. As the pie's listener, a selected slice
 * shows its label and share in the centre and checks the chip of the same label. As a chip's click
 * listener (with [entry]), it selects that entry's slice.
 */
class PieSliceSelectListener(
    private val fragment: DataAnalysisFragment,
    private val entry: PieEntry? = null,
) : OnChartValueSelectedListener, View.OnClickListener {

    override fun onValueSelected(entry: PieEntry, index: Int) {
        val percent = DecimalUtil.formatPercentValue(entry.value.toString())
        fragment.binding.pieChart.setCenterText(fragment.buildBoldLabel(entry.label, percent))
        val chips = fragment.binding.chipContainer
        for (i in 0 until chips.childCount) {
            val radio = WidgetPieChartItemBinding.bind(chips.getChildAt(i)).radioAsset
            val selected = radio.text.toString().equals(entry.label, ignoreCase = true)
            radio.isChecked = selected
            if (selected) fragment.radioButton = radio
        }
    }

    /** The selection was cleared: the centre text and chips keep the last selection. */
    override fun onNothingSelected() {
    }

    override fun onClick(v: View) {
        val index = fragment.entries.indexOf(entry ?: return)
        if (index >= 0) {
            fragment.binding.pieChart.highlightValue(index.toFloat(), 0)
        }
    }
}
