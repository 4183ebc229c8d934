package chart.render;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date formatter shared by the chart renderers (main thread only). Callers apply their own
 * pattern before each use.
 */
public final class DateFormats {
    public static final SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private DateFormats() {
    }
}
