package io.garvotix.exchange.widget.multilinecollapsingtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.callback.MultiTypeCallback;

/**
 * Collapsing toolbar container (multi-line title variant) placed as the direct child of an
 * AppBarLayout. It keeps the window insets it was given (lastInsets, null unless it fits system
 * windows; MultiTypeCallback.onApplyWindowInsets) so its children can be laid out below the status
 * bar, and the app bar's current vertical offset (currentOffset, ToolbarOffsetListener).
 */
public class CollapsingToolbarLayout extends FrameLayout {

    /** The insets last applied; null when the layout does not fit system windows. */
    public WindowInsetsCompat lastInsets;

    /** The AppBarLayout's current vertical offset: 0 expanded, negative while collapsing. */
    public int currentOffset;

    public CollapsingToolbarLayout(@NonNull Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewCompat.setOnApplyWindowInsetsListener(this, new MultiTypeCallback(this, 0));
    }
}
