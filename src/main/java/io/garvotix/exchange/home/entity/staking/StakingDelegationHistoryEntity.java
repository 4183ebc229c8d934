/*
 * Holds one page of delegation history: a page number, a page size and a more-pages flag, plus a
 * list of DataBean rows. The outer object parcels only the three paging values. Each DataBean
 * parcels its own nine fields, so the rows have to be parceled on their own to survive the trip.
 */
package io.garvotix.exchange.home.entity.staking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.staking.parcel.StakingDelegationHistoryEntityCreator;
import app.staking.parcel.StakingDelegationDataBeanCreator;

public class StakingDelegationHistoryEntity implements Parcelable {

    /**
     * page and pageSize are plain ints with no range check in this class.
     */
    private int page;
    private int pageSize;
    private boolean hasNext;

    // Not written to the parcel
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Reads page, pageSize and then the hasNext byte in writeToParcel's order, taking any non-zero
     * byte as true; data is left null.
     */
    public StakingDelegationHistoryEntity(Parcel in) {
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

    public static final Creator<StakingDelegationHistoryEntity> CREATOR = new StakingDelegationHistoryEntityCreator();

    /**
     * Field names are capitalized except realDays and expectedDays. Those two have getters but no
     * setters, so only the Parcel constructor sets them.
     */
    public static class DataBean implements Parcelable {

        private String AccountType;
        private String expectedDays;
        private String Fee;
        private String realDays;
        private String Side;
        private String Size;
        private String Status;
        private long Time;
        private String Token;

        public String getAccountType() {
            return AccountType;
        }

        public String getExpectedDays() {
            return expectedDays;
        }

        public String getFee() {
            return Fee;
        }

        public String getRealDays() {
            return realDays;
        }

        public String getSide() {
            return Side;
        }

        public String getSize() {
            return Size;
        }

        public String getStatus() {
            return Status;
        }

        public long getTime() {
            return Time;
        }

        public String getToken() {
            return Token;
        }

        public void setAccountType(String accountType) {
            AccountType = accountType;
        }

        public void setFee(String fee) {
            Fee = fee;
        }

        public void setSide(String side) {
            Side = side;
        }

        public void setSize(String size) {
            Size = size;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public void setTime(long time) {
            Time = time;
        }

        public void setToken(String token) {
            Token = token;
        }

        /**
         * Reads the long Time first and then eight strings, in the exact order writeToParcel
         * writes them. Both sides must agree on this read order, which differs from the
         * declaration order.
         */
        public DataBean(Parcel in) {
            Time = in.readLong();
            Token = in.readString();
            Side = in.readString();
            Size = in.readString();
            Fee = in.readString();
            AccountType = in.readString();
            Status = in.readString();
            realDays = in.readString();
            expectedDays = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(Time);
            dest.writeString(Token);
            dest.writeString(Side);
            dest.writeString(Size);
            dest.writeString(Fee);
            dest.writeString(AccountType);
            dest.writeString(Status);
            dest.writeString(realDays);
            dest.writeString(expectedDays);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new StakingDelegationDataBeanCreator();
    }
}
