/*
 * Two-way choice between USDT and POR. Display and the isUsdt and isPor checks all rely on the
 * index alone.
 */
package io.garvotix.exchange.trading.entitytype;

import androidx.annotation.NonNull;

import app.futures.menu.Displayable;

import io.garvotix.exchange.core.BMApplication;
import io.fubit.exchange.R;

public enum UsdtPorType implements Displayable {
    USDT(0),
    POR(1);

    private int index;

    UsdtPorType(int index) {
        this.index = index;
    }


    @NonNull
    @Override
    public String getDisplayName() {
        // USDT is returned as a fixed string and is not localized, while POR comes from a string
        // resource.
        if (this.index == 0) {
            return "USDT";
        } else {
            return BMApplication.getInstance().getString(R.string.app_futures_por);
        }
    }

    @Override
    public int getIcon() {
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public boolean isUsdt() {
        return this.index == 0;
    }

    public boolean isPor() {
        return this.index == 1;
    }
}
