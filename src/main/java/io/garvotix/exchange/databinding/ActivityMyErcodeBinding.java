/*
 * Has no views or factory methods, and its getRoot returns null instead of a root view.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View Binding Generated */
public final class ActivityMyErcodeBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
