/*
 * Appends each possible result point that ZXing reports during decoding to the viewfinder's
 * possibleResultPoints collection.
 */
package app.zxing.callbacks;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import io.garvotix.exchange.balance.zxing.view.ViewfinderView;

public final class ViewfinderResultCallback implements ResultPointCallback {
    public final ViewfinderView viewfinder;

    public ViewfinderResultCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override // ResultPointCallback
    public final void foundPossibleResultPoint(ResultPoint resultPoint) {
        // Writes straight into the viewfinder's public collection; no copy or limit is applied
        // here.
        viewfinder.possibleResultPoints.add(resultPoint);
    }
}
