/*
 * Declares only getRoot, which always returns null, so the binding exposes no views at all.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FmPlateListLayoutBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
