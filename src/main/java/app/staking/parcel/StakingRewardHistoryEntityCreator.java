/*
 * Recreates a StakingRewardHistoryEntity from a Parcel and supplies typed arrays during
 * unparcelling.
 */
package app.staking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.staking.StakingRewardHistoryEntity;

public final class StakingRewardHistoryEntityCreator implements Parcelable.Creator<StakingRewardHistoryEntity> {
    @Override
    public StakingRewardHistoryEntity createFromParcel(Parcel source) {
        return new StakingRewardHistoryEntity(source);
    }

    @Override
    public StakingRewardHistoryEntity[] newArray(int size) {
        // Only allocates; every element stays null.
        return new StakingRewardHistoryEntity[size];
    }
}
