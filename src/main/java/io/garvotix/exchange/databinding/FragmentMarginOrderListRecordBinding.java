/*
 * A view binding exposing no views; its getRoot always returns null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentMarginOrderListRecordBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
