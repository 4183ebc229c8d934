/*
 * One page of wallet transactions, filled from JSON.
 */
package io.garvotix.exchange.balance.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of GET /api/a/v1/wallet/transactions.
 */
public class TransactionPage {
    private int page;
    private List<Transactions> data;

    public int getPage() {
        return page;
    }

    public List<Transactions> getData() {
        // A missing list comes back as a new empty list, so callers can loop without a null check.
        return data == null ? new ArrayList<>() : data;
    }
}
