package io.garvotix.exchange.balance.ui.future.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of funding rates (GET api/t/v2/futures/funding-rates) or of the account's funding
 * payments ({group}/api/t/v2/futures/funding-payments); both carry the same rows.
 */
public class FundingRates {
    private int page;
    private List<FundingRate> data;

    public int getPage() {
        return page;
    }

    public List<FundingRate> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * Rate and payment as decimal text; timestamp in ms. The payment rows also carry the position
     * mode ("net", "hedgel"/"hedges", "multil"/"multis") and leverage of the position paid for.
     */
    public static class FundingRate {
        private String symbol;
        private long timestamp;
        private String fundingRate;
        private String paymentInUSDT;
        private String positionMode;
        private String leverage;

        public String getSymbol() {
            return symbol;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getFundingRate() {
            return fundingRate;
        }

        public String getPaymentInUSDT() {
            return paymentInUSDT;
        }

        public String getPositionMode() {
            return positionMode;
        }

        public String getLeverage() {
            return leverage;
        }
    }
}
