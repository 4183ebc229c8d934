/*
 * Gives RecyclerView rows a bottom gap of one pixel for adapter positions 0 to 4 and none for
 * later rows, so only the first five items are spaced.
 */
package io.garvotix.exchange.trading.ui.cash.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a bottom offset below the first five items.
 */
public class AskBidItemDecorationLine extends RecyclerView.ItemDecoration {
    public final int spacing;

    public AskBidItemDecorationLine() {
        spacing = 1;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                     @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // NO_POSITION (-1), returned for a view with no known adapter position, also passes this
        // test and gets the gap.
        if (parent.getChildAdapterPosition(view) <= 4) {
            outRect.bottom = spacing;
        } else {
            outRect.bottom = 0;
        }
    }
}
