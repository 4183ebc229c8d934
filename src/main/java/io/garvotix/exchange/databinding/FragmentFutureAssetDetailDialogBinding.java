/*
 * A view binding that declares no views; its getRoot always returns null.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentFutureAssetDetailDialogBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
