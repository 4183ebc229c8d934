package io.garvotix.exchange.balance.ui.transferfund;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.account3.ClickRouter;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTrasferAssetTypeBinding;

/**
 * The transfer screen's asset-type page. Nothing in the app starts it or fills its list yet; its
 * toolbar's back button closes it (ClickRouter 11).
 */
public class TransferAssetTypeActivity extends BaseActivity {
    public ActivityTrasferAssetTypeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrasferAssetTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new ClickRouter(this, 11));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
