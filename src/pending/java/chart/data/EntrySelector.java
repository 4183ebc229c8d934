package chart.data;

import com.github.mikephil.charting.data.Entry;

import x1.ChartHighlight;

/**
 * Answers a request for a highlight's entry by first fetching the data set at the highlight's
 * dataSetIndex.
 */
public final class EntrySelector extends ChartHighlighter {
   @Override
   public final Entry getEntryForHighlight(ChartHighlight highlight) {
      io.garvotix.exchange.utils.CommonHelpers.s(this.getDataSetAt(highlight.dataSetIndex));
      throw null;
   }
}
