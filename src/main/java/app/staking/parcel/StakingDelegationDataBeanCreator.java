/*
 * Supplies the Parcelable creator for staking delegation history records and leaves the field
 * reads to the record itself.
 */
package app.staking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.staking.StakingDelegationHistoryEntity;

public final class StakingDelegationDataBeanCreator implements Parcelable.Creator<StakingDelegationHistoryEntity.DataBean> {
    @Override
    public StakingDelegationHistoryEntity.DataBean createFromParcel(Parcel source) {
        // Delegates to the record's Parcel constructor, which reads the fields in written order.
        return new StakingDelegationHistoryEntity.DataBean(source);
    }

    @Override
    public StakingDelegationHistoryEntity.DataBean[] newArray(int size) {
        // Returns a null-filled array of the requested size, which Parcel needs when it reads
        // typed arrays.
        return new StakingDelegationHistoryEntity.DataBean[size];
    }
}
