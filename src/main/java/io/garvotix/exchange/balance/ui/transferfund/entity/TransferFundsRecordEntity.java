package io.garvotix.exchange.balance.ui.transferfund.entity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of spot <-> futures transfer records ({group}/api/t/v2/transfer/record). The records
 * are kept as the server sends them.
 */
public class TransferFundsRecordEntity {
    private int page;
    private List<JsonObject> data;

    public int getPage() {
        return page;
    }

    public List<JsonObject> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
