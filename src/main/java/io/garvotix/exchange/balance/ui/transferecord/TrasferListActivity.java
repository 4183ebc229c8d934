/*
 * Shows the transfer record screen. It uses the binding's toolbar as the action bar, sets the
 * transfer record title with a back button, and puts one TransferListFragment into the container.
 */
package io.garvotix.exchange.balance.ui.transferecord;

import android.os.Bundle;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTrasferListBinding;
import io.fubit.exchange.R;

/**
 * Hosts TransferListFragment, the event transfer records, under a toolbar with a back button.
 */
public class TrasferListActivity extends BaseActivity {
    public ActivityTrasferListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrasferListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.app_transfer_record);
        showBack();
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // put in only on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new TransferListFragment(), TransferListFragment.TAG)
                    .commit();
        }
    }
}
