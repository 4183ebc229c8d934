/*
 * Holds one history row as four String amounts plus the inherited datetime, with plain getters and
 * setters. Java serialization comes from BaseMiningEntity, so these subclass fields are written
 * along with it.
 */
package io.garvotix.exchange.home.entity.mininghistory;

public class MiningHistory extends BaseMiningEntity {

    private String dailyAmount;
    private String referrals;
    private String trading;
    private String unlock;

    public String getDailyAmount() {
        return dailyAmount;
    }

    /**
     * Exposes the public datetime inherited from BaseMiningEntity; code that touches the field
     * directly sees the same value, since this class keeps no separate copy.
     */
    public long getDatetime() {
        return datetime;
    }

    public String getReferrals() {
        return referrals;
    }

    public String getTrading() {
        return trading;
    }

    public String getUnlock() {
        return unlock;
    }

    public void setDailyAmount(String dailyAmount) {
        this.dailyAmount = dailyAmount;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setReferrals(String referrals) {
        this.referrals = referrals;
    }

    public void setTrading(String trading) {
        this.trading = trading;
    }

    public void setUnlock(String unlock) {
        this.unlock = unlock;
    }
}
