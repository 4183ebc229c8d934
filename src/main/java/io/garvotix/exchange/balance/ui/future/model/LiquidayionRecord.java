package io.garvotix.exchange.balance.ui.future.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of liquidation records ({group}/api/t/v2/futures/tx-history).
 */
public class LiquidayionRecord {
    private int page;
    private List<Liquidayion> data;

    public int getPage() {
        return page;
    }

    public List<Liquidayion> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * One record: asset and amount (decimal text), time in ms, status ("SUCCESS", "FAIL", other =
     * not available yet) and txType ("CollateralConversion", "PositionInjection", else take-over).
     */
    public static class Liquidayion {
        private String asset;
        private String amount;
        private long time;
        private String status;
        private String txType;

        public String getAsset() {
            return asset;
        }

        public String getAmount() {
            return amount;
        }

        public long getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public String getTxType() {
            return txType;
        }
    }
}
