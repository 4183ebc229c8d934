/*
 * Represents one staking product in a list, offers a search filter on its base asset, and travels
 * between Android components as a Parcel. The Parcel constructor and writeToParcel handle the
 * scalar fields in one shared order, with booleans as single bytes. The stakingTags list is left
 * out of that pair, while each StakingTagsBean parcels its own three strings. Creation from a
 * Parcel is delegated to StakingAllAssetEntityCreator and StakingTagsBeanCreator.
 */
package io.garvotix.exchange.home.entity.staking;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import app.staking.parcel.StakingAllAssetEntityCreator;
import app.staking.parcel.StakingTagsBeanCreator;

public class StakingAllAssetEntity implements Parcelable {

    private String stakingName;
    private String assetName;
    private String assetCode;
    private String baseAsset;

    private boolean compoundable;
    private String annualizedRet;
    private String compoundAnnualizedRet;

    private String logo;
    /**
     * Read through both isIsValid and isValid and written through both setIsValid and setValid;
     * all four touch this one field.
     */
    private boolean isValid;

    private String minDeposit;
    private boolean borrowable;
    private String dayOfUndelegation;
    private String inception;
    private String duration;
    private boolean supportFutures;

    /**
     * Neither the Parcel constructor nor writeToParcel handles this list, so an instance rebuilt
     * from a Parcel has stakingTags null even if the sender had tags.
     */
    private List<StakingTagsBean> stakingTags;

    public String getAnnualizedRet() {
        return annualizedRet;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getCompoundAnnualizedRet() {
        return compoundAnnualizedRet;
    }

    public String getDayOfUndelegation() {
        return dayOfUndelegation;
    }

    public String getDuration() {
        return duration;
    }

    public String getInception() {
        return inception;
    }

    public String getLogo() {
        return logo;
    }

    public String getMinDeposit() {
        return minDeposit;
    }

    public String getStakingName() {
        return stakingName;
    }

    public List<StakingTagsBean> getStakingTags() {
        return stakingTags;
    }

    public boolean isBorrowable() {
        return borrowable;
    }

    public boolean isCompoundable() {
        return compoundable;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public boolean isSupportFutures() {
        return supportFutures;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setAnnualizedRet(String annualizedRet) {
        this.annualizedRet = annualizedRet;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public void setBorrowable(boolean borrowable) {
        this.borrowable = borrowable;
    }

    public void setCompoundAnnualizedRet(String compoundAnnualizedRet) {
        this.compoundAnnualizedRet = compoundAnnualizedRet;
    }

    public void setCompoundable(boolean compoundable) {
        this.compoundable = compoundable;
    }

    public void setDayOfUndelegation(String dayOfUndelegation) {
        this.dayOfUndelegation = dayOfUndelegation;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setInception(String inception) {
        this.inception = inception;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMinDeposit(String minDeposit) {
        this.minDeposit = minDeposit;
    }

    public void setStakingName(String stakingName) {
        this.stakingName = stakingName;
    }

    public void setStakingTags(List<StakingTagsBean> stakingTags) {
        this.stakingTags = stakingTags;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * Returns false for a null or empty key. Otherwise baseAsset must be non-null, since it is
     * dereferenced without a check. A key of usdc or usdp in any case matches only when baseAsset
     * equals USD ignoring case. Any other key matches when it is a substring of baseAsset after
     * both are lowercased. Example: key Et against ETH gives "eth".contains("et"), true; key usd
     * against USDC gives "usdc".contains("usd"), also true.
     */
    public boolean matchSearchKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // USDC and USDP searches match assets based on USD
        if (key.equalsIgnoreCase("usdc") || key.equalsIgnoreCase("usdp")) {
            return baseAsset.equalsIgnoreCase("USD");
        } else {
            String name = baseAsset.toLowerCase();
            return name.contains(key.toLowerCase());
        }
    }


    /**
     * Holds a tag's description, logo URL and name. Its only constructor takes a Parcel, so every
     * instance is built by reading one, and the three strings are read in the same order
     * writeToParcel writes them.
     */
    public static class StakingTagsBean implements Parcelable {
        private String tagDescription;
        private String tagLogoUrl;
        private String tagName;

        public StakingTagsBean(Parcel in) {
            tagDescription = in.readString();
            tagLogoUrl = in.readString();
            tagName = in.readString();
        }

        public String getTagDescription() {
            return tagDescription;
        }

        public String getTagLogoUrl() {
            return tagLogoUrl;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagDescription(String tagDescription) {
            this.tagDescription = tagDescription;
        }

        public void setTagLogoUrl(String tagLogoUrl) {
            this.tagLogoUrl = tagLogoUrl;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tagDescription);
            dest.writeString(tagLogoUrl);
            dest.writeString(tagName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StakingTagsBean> CREATOR = new StakingTagsBeanCreator();
    }

    /**
     * Must read in exactly writeToParcel's order: four strings, the compoundable byte, three
     * strings, the isValid byte, four strings, then the borrowable and supportFutures bytes. Any
     * byte other than 0 reads as true. Adding a field to only one side shifts every later read.
     */
    public StakingAllAssetEntity(Parcel in) {
        stakingName = in.readString();
        assetName = in.readString();
        assetCode = in.readString();
        baseAsset = in.readString();
        compoundable = in.readByte() != 0;
        annualizedRet = in.readString();
        compoundAnnualizedRet = in.readString();
        logo = in.readString();
        isValid = in.readByte() != 0;
        minDeposit = in.readString();
        dayOfUndelegation = in.readString();
        inception = in.readString();
        duration = in.readString();
        borrowable = in.readByte() != 0;
        supportFutures = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stakingName);
        dest.writeString(assetName);
        dest.writeString(assetCode);
        dest.writeString(baseAsset);
        // Booleans go out as a 1 or 0 byte, and the Parcel constructor turns them back into
        // booleans with a non-zero test.
        dest.writeByte((byte) (compoundable ? 1 : 0));
        dest.writeString(annualizedRet);
        dest.writeString(compoundAnnualizedRet);
        dest.writeString(logo);
        dest.writeByte((byte) (isValid ? 1 : 0));
        dest.writeString(minDeposit);
        dest.writeString(dayOfUndelegation);
        dest.writeString(inception);
        dest.writeString(duration);
        dest.writeByte((byte) (borrowable ? 1 : 0));
        dest.writeByte((byte) (supportFutures ? 1 : 0));
    }

    public static final Creator<StakingAllAssetEntity> CREATOR = new StakingAllAssetEntityCreator();
}
