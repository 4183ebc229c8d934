package io.garvotix.exchange.home.entity.staking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.staking.parcel.StakingRewardHistoryEntityCreator;

/**
 * One page of staking reward records. The records are kept as the server sends them; only page,
 * pageSize and hasNext survive parcelling (int, int, then one byte for hasNext, read back in that
 * order).
 */
public class StakingRewardHistoryEntity implements Parcelable {

    private int page;
    private int pageSize;
    private boolean hasNext;

    // Not written to the parcel
    private List<JsonObject> data;

    public List<JsonObject> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public StakingRewardHistoryEntity(Parcel in) {
        page = in.readInt();
        pageSize = in.readInt();
        hasNext = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeByte((byte) (hasNext ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StakingRewardHistoryEntity> CREATOR = new StakingRewardHistoryEntityCreator();
}
