package io.garvotix.exchange.balance.ui.transactionhistory.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.garvotix.exchange.balance.entity.Transactions;
import io.fubit.exchange.R;

import java.util.List;

/**
 * Deposit / withdrawal rows: the network transaction id and the destination address, both
 * tappable to copy, and a cancel control for withdrawals (the server refuses a cancel that is no
 * longer possible). Clicks go to the fragment's OnItemChildClickListener.
 */
public class TransactionAdapter extends BaseQuickAdapter<Transactions, BaseViewHolder> {

    public TransactionAdapter(List<Transactions> data) {
        super(R.layout.item_transaction, data);
        addChildClickViewIds(R.id.cancel_withdraw, R.id.tv_transcation_address, R.id.tv_transcation_no);
    }

    @Override
    public final void convert(BaseViewHolder holder, Transactions item) {
        String transactionId = item.getNetworkTransactionId();
        holder.setText(R.id.tv_transcation_no, transactionId == null || transactionId.trim().isEmpty() ? "--" : transactionId);
        holder.setText(R.id.tv_transcation_address, addressOf(item.getDestAddress()));
    }

    /** The "address" member of the destination, or "--" when there is none. */
    public static String addressOf(JsonObject destAddress) {
        if (destAddress == null) {
            return "--";
        }
        JsonElement address = destAddress.get("address");
        return address == null || address.isJsonNull() ? "--" : address.getAsString();
    }
}
