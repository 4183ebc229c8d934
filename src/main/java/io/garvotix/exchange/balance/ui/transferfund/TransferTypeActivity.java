/*
 * Offers the accounts for one side of a transfer as a single-choice list and returns the one
 * tapped. The side and both current accounts come from the intent.
 * TransferRepository.buildAssetTypes turns them into the entries, and the adapter and
 * TransferResultConsumer both work on that one list. The tapped position goes to the consumer
 * together with that list, so position and entry stay in step.
 */
package io.garvotix.exchange.balance.ui.transferfund;

import android.os.Bundle;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.account3.ClickRouter;

import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.entity.AssetTypeEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransferTypeBinding;

import java.util.List;

import transfer.TransferRepository;
import transfer.TransferResultConsumer;

/**
 * Picks the account of one side of a transfer ("translateType" FROM or TO; "from" and "to" hold
 * both sides' current accounts). Only the account not already on the other side is offered; the
 * choice goes back through TransferResultConsumer.
 */
public class TransferTypeActivity extends BaseActivity {
    public static final String TAG = "TransferTypeActivity";

    public ActivityTransferTypeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new ClickRouter(this, 12));
        // The side arrives as a serialized TransferType, not as a string, so it has to be cast
        // back.
        TransferType side = (TransferType) getIntent().getSerializableExtra("translateType");
        String from = getIntent().getStringExtra("from");
        String to = getIntent().getStringExtra("to");
        List<AssetTypeEntity> types = TransferRepository.buildAssetTypes(this,
                from == null ? "" : from, to == null ? "" : to, side);
        BaseQuickAdapter<AssetTypeEntity, BaseViewHolder> adapter =
                new BaseQuickAdapter<AssetTypeEntity, BaseViewHolder>(android.R.layout.simple_list_item_single_choice, types) {
                    @Override
                    protected void convert(BaseViewHolder holder, AssetTypeEntity item) {
                        CheckedTextView text = holder.getView(android.R.id.text1);
                        text.setText(item.getAssetType());
                        // The check mark comes only from the entry's selected flag; canSelected is
                        // not read here.
                        text.setChecked(item.isSelected());
                    }
                };
        adapter.setOnItemClickListener((a, view, position) ->
                new TransferResultConsumer(this, types, position).accept(view));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }
}
