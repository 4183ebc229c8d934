/*
 * Holder that caches a grid cell's title TextView, stored as the cell's tag.
 */
package kline.ui;

import android.widget.TextView;

public final class TimeItemViewHolder {
    public TextView textView;
}
