/*
 * Mirrors each change of FreezeFragment's checkbox onto its confirm button, so the button is
 * enabled exactly while the box is checked.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.freeze;

import android.widget.CompoundButton;

public final class FreezeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

    public final FreezeActivity.FreezeFragment fragment;

    public FreezeCheckedChangeListener(FreezeActivity.FreezeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.confirmButton.setEnabled(isChecked);
    }
}
