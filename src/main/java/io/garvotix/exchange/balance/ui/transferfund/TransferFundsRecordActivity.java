/*
 * Shows one of two futures record screens in a container under a toolbar with a back button.
 * start() puts the chosen FutureType into the intent as its constant name, together with a symbol.
 * onCreate reads that name back to set the title and, on first creation only, to place either the
 * contract details fragment (given the symbol) or the transfer record list.
 */
package io.garvotix.exchange.balance.ui.transferfund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.garvotix.exchange.balance.ui.future.FuturesContractDetailFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransferFundsRecordBinding;
import io.fubit.exchange.R;

/**
 * Futures records under a toolbar: the contract details of one symbol, or the spot <-> futures
 * transfer records. Which one is shown comes from the "future_type" extra.
 */
public class TransferFundsRecordActivity extends BaseActivity {
    public static final String EXTRA_FUTURE_TYPE = "future_type";
    public static final String EXTRA_SYMBOL = "symbol";

    public enum FutureType {
        CONTRACT_DETAILS,
        TRANSFER_RECORD
    }

    public ActivityTransferFundsRecordBinding binding;

    public static void start(Activity activity, FutureType type, String symbol) {
        Intent intent = new Intent(activity, TransferFundsRecordActivity.class);
        // The constant's name is stored so valueOf can turn it back into a FutureType; a string
        // that is not a constant name would make valueOf throw.
        intent.putExtra(EXTRA_FUTURE_TYPE, type.name());
        intent.putExtra(EXTRA_SYMBOL, symbol);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferFundsRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        String typeName = getIntent().getStringExtra(EXTRA_FUTURE_TYPE);
        // With no type extra, the screen falls back to transfer records.
        FutureType type = typeName == null ? FutureType.TRANSFER_RECORD : FutureType.valueOf(typeName);
        setTitle(type == FutureType.CONTRACT_DETAILS ? R.string.app_futures_contract_details : R.string.app_transfer_record);
        // After a recreation the fragment manager restores the fragment already in the container,
        // so adding one again here would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (type == FutureType.CONTRACT_DETAILS) {
                fragment = new FuturesContractDetailFragment();
                Bundle args = new Bundle();
                // Only the contract details fragment receives the symbol, under the same key; the
                // transfer record list takes no arguments.
                args.putString(EXTRA_SYMBOL, getIntent().getStringExtra(EXTRA_SYMBOL));
                fragment.setArguments(args);
            } else {
                fragment = new TransferFundsListFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
