/*
 * Shows invite, rebate or refund records as tabs of a view pager, with the adapter chosen by page
 * type. start builds the intent for callers. onCreate reads the type back, sets the title and
 * builds the matching tab adapter, then links the tab layout to the pager.
 */
package io.garvotix.exchange.account.ui.invite.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;

import io.garvotix.exchange.account.ui.invite.adapter.TabInviteHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.adapter.TabInviteRebateHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.adapter.TabInviteRefundHistoryAdapter;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityInviteHistoryBinding;
import io.fubit.exchange.R;

/**
 * The invite, rebate or refund records (extra "type"), one tab per filter. Invite records show the
 * counts of extras "refereeCount" and "totRffRefereeCount" in their tabs; rebate records of a broker
 * ("showContributions") add the contribution column.
 */
public class InviteHistoryActivity extends BaseActivity {
    public ActivityInviteHistoryBinding binding;

    /**
     * Only "type" and "showContributions" are put here. "refereeCount" and "totRffRefereeCount"
     * are not, so an invite page opened this way passes null counts to its tab adapter.
     */
    public static void start(Activity activity, InvitePageType type, boolean showContributions) {
        Intent intent = new Intent(activity, InviteHistoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("showContributions", showContributions);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        Intent intent = getIntent();
        Object extra = intent.getSerializableExtra("type");
        // A missing extra, or one of another class, falls back to INVITE. This keeps the switch
        // below off a null enum, which would throw.
        InvitePageType type = extra instanceof InvitePageType ? (InvitePageType) extra : InvitePageType.INVITE;
        FragmentPagerAdapter adapter;
        switch (type) {
            case REBATE:
                setTitle(R.string.app_invite_rebate_history);
                adapter = new TabInviteRebateHistoryAdapter(getSupportFragmentManager(), this, type,
                        intent.getBooleanExtra("showContributions", false));
                break;
            case REFUND:
                setTitle(R.string.app_invite_refund_history);
                adapter = new TabInviteRefundHistoryAdapter(getSupportFragmentManager(), this, type);
                break;
            // INVITE and any other enum value land here.
            default:
                setTitle(R.string.app_invite_history);
                adapter = new TabInviteHistoryAdapter(getSupportFragmentManager(), this, type,
                        intent.getStringExtra("refereeCount"), intent.getStringExtra("totRffRefereeCount"));
                break;
        }
        binding.viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are created from the adapter's page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
