/*
 * Caches the label of a chain cell; ChainAdapter keeps it in the cell's view tag.
 */
package selector;

import android.widget.TextView;

final public class ChainViewHolder {
    public TextView label;
}
