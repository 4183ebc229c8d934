package io.garvotix.exchange.balance.ui.transferecord;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of event transfer records (GET /api/e/v2/event-transfer-record) and whether another
 * page follows. The records are kept as the server sends them.
 */
public class TransferRecordEntity {
    public boolean hasNext;
    private List<JsonObject> data;

    public List<JsonObject> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
