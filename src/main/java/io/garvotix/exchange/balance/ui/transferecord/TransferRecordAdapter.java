package io.garvotix.exchange.balance.ui.transferecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.fubit.exchange.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of transfer records as the server sends them (JsonObject): each row lists the record's
 * fields, one "name: value" line per field, in the server's order.
 */
public class TransferRecordAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

    public TransferRecordAdapter(List<JsonObject> data) {
        super(R.layout.item_transfer_record, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, JsonObject item) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            JsonElement value = entry.getValue();
            // Strings are shown without their JSON quotes; null, numbers and nested values as JSON.
            String shown = value != null && value.isJsonPrimitive() ? value.getAsString() : String.valueOf(value);
            text.append(entry.getKey()).append(": ").append(shown);
        }
        holder.setText(R.id.tv_content, text.toString());
    }
}
