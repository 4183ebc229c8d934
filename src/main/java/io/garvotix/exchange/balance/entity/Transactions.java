package io.garvotix.exchange.balance.entity;

import com.google.gson.JsonObject;

/**
 * One wallet transaction (deposit or withdrawal) of GET /api/a/v1/wallet/transactions. The
 * destination address comes as an object ("address" plus the tag under its kind).
 */
public class Transactions {
    private String networkTransactionId;
    private JsonObject destAddress;

    public String getNetworkTransactionId() {
        return networkTransactionId;
    }

    public JsonObject getDestAddress() {
        return destAddress;
    }
}
