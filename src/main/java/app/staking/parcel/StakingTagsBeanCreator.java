package app.staking.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;

public final class StakingTagsBeanCreator implements Parcelable.Creator<StakingAllAssetEntity.StakingTagsBean> {
    @Override
    public StakingAllAssetEntity.StakingTagsBean createFromParcel(Parcel source) {
        // Delegates to the tag's Parcel constructor, which reads the fields in written order.
        return new StakingAllAssetEntity.StakingTagsBean(source);
    }

    @Override
    public StakingAllAssetEntity.StakingTagsBean[] newArray(int size) {
        return new StakingAllAssetEntity.StakingTagsBean[size];
    }
}
