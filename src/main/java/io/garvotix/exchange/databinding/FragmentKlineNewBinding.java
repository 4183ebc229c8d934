/*
 * A view binding without views or factories; getRoot always returns null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentKlineNewBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
