/*
 * Parcelable creator that rebuilds a StakingAllAssetEntity through its Parcel constructor.
 */
package app.staking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;

public final class StakingAllAssetEntityCreator implements Parcelable.Creator<StakingAllAssetEntity> {
    @Override
    public StakingAllAssetEntity createFromParcel(Parcel source) {
        return new StakingAllAssetEntity(source);
    }

    @Override
    public StakingAllAssetEntity[] newArray(int size) {
        // Slots start out null for the framework to fill.
        return new StakingAllAssetEntity[size];
    }
}
