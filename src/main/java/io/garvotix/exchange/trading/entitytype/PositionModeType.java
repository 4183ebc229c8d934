/*
 * Chooses between all-position and part-position modes for futures, shown through localized labels
 * from the application's string resources.
 */
package io.garvotix.exchange.trading.entitytype;

import androidx.annotation.NonNull;

import app.futures.menu.Displayable;

import io.garvotix.exchange.core.BMApplication;
import io.fubit.exchange.R;

public enum PositionModeType implements Displayable {

    ALL_POSITION(0),

    PART_POSITION(1);

    private int index;

    PositionModeType(int index) {
        this.index = index;
    }


    /**
     * Index 0 gives the all-position label and any other index gives the part-position label. The
     * getIcon result is 0 for both constants.
     */
    @NonNull
    @Override
    public String getDisplayName() {
        if (this.index == 0) {
            return BMApplication.getInstance().getString(R.string.app_futures_all_position);
        } else {
            return BMApplication.getInstance().getString(R.string.app_futures_part_position);
        }
    }

    @Override
    public int getIcon() {
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAllPosition() {
        return this.index == 0;
    }

    public boolean isPartPosition() {
        return this.index == 1;
    }

}
