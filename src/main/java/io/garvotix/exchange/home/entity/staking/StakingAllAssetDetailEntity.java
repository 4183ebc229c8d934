/*
 * Mirrors one detailed staking product record as a mutable bean. Numbers, rates and day counts are
 * kept as Strings, times as longs, and two lists hold reward assets and tags. It is Serializable
 * and declares no serialVersionUID, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes earlier serialized instances unreadable. Apart from the constructors,
 * every method only gets or sets a single field.
 */
package io.garvotix.exchange.home.entity.staking;

import java.io.Serializable;
import java.util.List;

public class StakingAllAssetDetailEntity implements Serializable {

    private String stakingName;
    private String assetName;
    private boolean compoundable;
    /**
     * Kept as text like the other numeric values, so no parsing or rounding happens in this class;
     * callers must parse it themselves to compute with it.
     */
    private String conversionFactor;
    private String logo;
    private String instantUndelegateFeeRatio;
    private String asset;
    private String dayOfDepoist;
    private String dayOfDist;
    private String duration;
    private String baseAsset;
    private String weight;
    private String annualizedRet;
    /**
     * Raw long with no unit conversion in this class; it reads 0 when never set.
     */
    private long timestamp;
    private String dayOfUndelegate;
    private String extraUrl;
    private String distFreq;
    /**
     * Because the field name already starts with is, the getter is isIsValid and the setter
     * setIsValid; the boolean defaults to false.
     */
    private boolean isValid;
    private String eventDescription;
    private String description;
    private String eventPeriodDescription;
    private boolean borrowable;
    private String eventType;
    private String minDeposit;
    private String minWithdraw;
    /**
     * Both event bounds default to 0, and nothing here checks that eventStartTime comes before
     * eventCloseTime.
     */
    private long eventStartTime;
    private long eventCloseTime;
    private String ruleDescription;
    /**
     * Has a getter but, unlike tags, no setter, so none of the shown methods fill it and it reads
     * null until the private field is set some other way; when serialized, the list and each
     * RewardAssetsBean in it must be serializable.
     */
    private List<RewardAssetsBean> rewardAssets;

    /**
     * setTags stores and getTags returns this same list object without copying, so a caller's
     * later changes to the list show through this entity.
     */
    private List<String> tags;

    /**
     * Leaves every String and list null, every boolean false and every long 0.
     */
    public StakingAllAssetDetailEntity() {
    }

    public String getAnnualizedRet() {
        return annualizedRet;
    }

    public String getAsset() {
        return asset;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getConversionFactor() {
        return conversionFactor;
    }

    public String getDayOfDepoist() {
        return dayOfDepoist;
    }

    public String getDayOfDist() {
        return dayOfDist;
    }

    public String getDayOfUndelegate() {
        return dayOfUndelegate;
    }

    public String getDescription() {
        return description;
    }

    public String getDistFreq() {
        return distFreq;
    }

    public String getDuration() {
        return duration;
    }

    public long getEventCloseTime() {
        return eventCloseTime;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public String getEventPeriodDescription() {
        return eventPeriodDescription;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public String getEventType() {
        return eventType;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public String getInstantUndelegateFeeRatio() {
        return instantUndelegateFeeRatio;
    }

    public String getLogo() {
        return logo;
    }

    public String getMinDeposit() {
        return minDeposit;
    }

    public String getMinWithdraw() {
        return minWithdraw;
    }

    public List<RewardAssetsBean> getRewardAssets() {
        return rewardAssets;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public String getStakingName() {
        return stakingName;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getWeight() {
        return weight;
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

    public void setAnnualizedRet(String annualizedRet) {
        this.annualizedRet = annualizedRet;
    }

    public void setAsset(String asset) {
        this.asset = asset;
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

    public void setCompoundable(boolean compoundable) {
        this.compoundable = compoundable;
    }

    public void setConversionFactor(String conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public void setDayOfDepoist(String dayOfDepoist) {
        this.dayOfDepoist = dayOfDepoist;
    }

    public void setDayOfDist(String dayOfDist) {
        this.dayOfDist = dayOfDist;
    }

    public void setDayOfUndelegate(String dayOfUndelegate) {
        this.dayOfUndelegate = dayOfUndelegate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistFreq(String distFreq) {
        this.distFreq = distFreq;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEventCloseTime(long eventCloseTime) {
        this.eventCloseTime = eventCloseTime;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventPeriodDescription(String eventPeriodDescription) {
        this.eventPeriodDescription = eventPeriodDescription;
    }

    public void setEventStartTime(long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public void setInstantUndelegateFeeRatio(String instantUndelegateFeeRatio) {
        this.instantUndelegateFeeRatio = instantUndelegateFeeRatio;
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

    public void setMinWithdraw(String minWithdraw) {
        this.minWithdraw = minWithdraw;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setStakingName(String stakingName) {
        this.stakingName = stakingName;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Pairs an asset with an annualized return, both as Strings. It has getters only, so its
     * fields stay null unless set by other means. Being Serializable lets it be written as part of
     * rewardAssets.
     */
    public static class RewardAssetsBean implements Serializable {
        private String annualizedReturn;
        private String asset;

        public RewardAssetsBean() {
        }

        public String getAnnualizedReturn() {
            return annualizedReturn;
        }

        public String getAsset() {
            return asset;
        }
    }
}
