/*
 * Builds a DrawCoinSelectorFragment and stores the chosen DrawType as a Serializable under the key
 * "drawType" in its arguments bundle. The arguments are attached before the fragment is returned,
 * so they are present before it is shown.
 */
package app.draw;

import android.os.Bundle;

import io.garvotix.exchange.trading.draw.DrawCoinSelectorFragment;
import io.garvotix.exchange.trading.draw.util.DrawType;

public final class DrawCoinSelectorFactory {
    public DrawCoinSelectorFactory(int i) {
        this();
    }

    public static DrawCoinSelectorFragment newInstance(DrawType drawType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("drawType", drawType);
        DrawCoinSelectorFragment drawCoinSelectorFragment = new DrawCoinSelectorFragment();
        drawCoinSelectorFragment.setArguments(bundle);
        return drawCoinSelectorFragment;
    }

    private DrawCoinSelectorFactory() {
    }
}
