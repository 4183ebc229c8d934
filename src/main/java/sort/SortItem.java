package sort;

/**
 * One row of a sort / filter menu: the label shown, the value the filter uses (empty for
 * "select all"), whether it is the selected row, an optional title (conversion records) and the
 * market's bar value carried over from its MarketDataUIEntity.
 */
public class SortItem {
    public String name;
    public String value;
    public String title;
    public boolean selected;
    public int bar;

    /** The filter key of the row: its value. */
    public String getKey() {
        return value;
    }
}
