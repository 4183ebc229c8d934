/*
 * A view binding with no views: getRoot always returns null, and no inflate or bind method exists.
 */
package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FmInvitePaperLayoutBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
