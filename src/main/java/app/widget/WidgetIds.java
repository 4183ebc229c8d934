package app.widget;

import io.fubit.exchange.R;

/**
 * View-tag keys of the app's own widgets.
 */
public final class WidgetIds {
    private WidgetIds() {}

    /** Key of the adapter position tag on each row of a DividerLinearLayout. */
    public static final int tag_pos = R.id.tag_pos;
}
