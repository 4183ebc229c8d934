/*
 * Caches the views of a token cell so that TokenAdapter binds recycled cells without looking them
 * up again.
 */
package selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final public class TokenViewHolder {
    public TextView assetNameView;
    public TextView assetCodeView;
    // 选中背景
    public View checkView;
    public ImageView logoView;
}
