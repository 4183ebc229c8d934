/*
 * A view binding whose getRoot always returns null; it declares no view fields and no inflate or
 * bind methods.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FmFreezeLayoutBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
