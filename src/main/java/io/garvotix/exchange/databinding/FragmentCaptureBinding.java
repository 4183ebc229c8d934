/*
 * A view binding whose only method, getRoot, always returns null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentCaptureBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
