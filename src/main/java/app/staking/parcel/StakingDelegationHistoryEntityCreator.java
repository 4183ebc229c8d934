/*
 * Unparcels StakingDelegationHistoryEntity objects by passing the Parcel to the entity's own
 * constructor.
 */
package app.staking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.staking.StakingDelegationHistoryEntity;

public final class StakingDelegationHistoryEntityCreator implements Parcelable.Creator<StakingDelegationHistoryEntity> {
    @Override
    public StakingDelegationHistoryEntity createFromParcel(Parcel source) {
        return new StakingDelegationHistoryEntity(source);
    }

    @Override
    public StakingDelegationHistoryEntity[] newArray(int size) {
        // The returned array holds size null slots for Android to fill.
        return new StakingDelegationHistoryEntity[size];
    }
}
