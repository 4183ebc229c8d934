package io.garvotix.exchange.account.ui.invite.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import androidx.lifecycle.ViewModelProvider;

import app.invite3.InviteRatioClickListener;
import app.invite3.RatioInputWatcher;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityInviteRefundRatioBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;
import livedata.LiveDataDispatcher;

/**
 * Sets the share of the user's commission that goes back to the invitees, for spot ("regular") or
 * futures. The share is typed in percent and may not exceed the user's own rebate ratio.
 */
public class InviteRefundRatioActivity extends BaseActivity {
    public ActivityInviteRefundRatioBinding binding;
    public InviteViewModel viewModel;
    /** referralAccountType sent with the new rate: InviteType.CASH / FUTURES value. */
    public String referralAccountType;
    /** The account type the shown split belongs to (the same value). */
    public String rateType;
    /** The user's whole rebate ratio as a fraction, e.g. "0.3". */
    public String rebateRatio;

    public static void start(Activity activity, String rebateRatio, String refundRatio, String tierRebate, String type) {
        Intent intent = new Intent(activity, InviteRefundRatioActivity.class);
        intent.putExtra("rebateRatio", rebateRatio);
        intent.putExtra("refundRatio", refundRatio);
        intent.putExtra("tierRebate", tierRebate);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteRefundRatioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        rebateRatio = intent.getStringExtra("rebateRatio");
        String refundRatio = intent.getStringExtra("refundRatio");
        String tierRebate = intent.getStringExtra("tierRebate");
        referralAccountType = intent.getStringExtra("type");
        if (TextUtils.isEmpty(referralAccountType)) {
            referralAccountType = InviteType.CASH.getValue();
        }
        rateType = referralAccountType;

        viewModel = new ViewModelProvider(this).get(InviteViewModel.class);
        viewModel.rebateRateResult.observe(this, new LiveDataDispatcher(this, 6));

        binding.tvTitle.setText(R.string.app_invite_rebate_rate);
        binding.confirmButton.setText(R.string.app_confirm);
        binding.tvTotalRatio.setText(DecimalUtil.formatPercentValue(rebateRatio));
        if (TextUtils.isEmpty(tierRebate)) {
            binding.tvTier.setText("");
        } else {
            binding.tvTier.setText(DecimalUtil.formatPercentValue(tierRebate));
        }
        // The whole percent the user earns is the most that can be handed on.
        int maxPercent = BigDecimal.valueOf(DecimalUtil.getSafeDouble(rebateRatio)).movePointRight(2).setScale(0, RoundingMode.FLOOR).intValue();
        binding.ratioInput.addTextChangedListener(new RatioInputWatcher(this, String.valueOf(maxPercent)));
        String current = refundRatio == null ? "0" : String.valueOf(Math.round(DecimalUtil.getSafeDouble(refundRatio) * 100.0));
        binding.ratioInput.setText(current);
        binding.ratioInput.setSelection(binding.ratioInput.length());
        updateRate(rateType, DecimalUtil.getSafeDouble(current) / 100.0f + "");

        binding.ivBack.setOnClickListener(new InviteRatioClickListener(this, 0));
        binding.confirmButton.setOnClickListener(new InviteRatioClickListener(this, 1));
        binding.ivTip.setOnClickListener(new InviteRatioClickListener(this, 2));
    }

    /**
     * Shows the split for a referee share [rate] (a fraction): the user keeps the rest of the
     * rebate ratio.
     */
    public final void updateRate(String type, String rate) {
        double refund = DecimalUtil.getSafeDouble(rate);
        double mine = DecimalUtil.getSafeDouble(rebateRatio) - refund;
        if (mine < 0) {
            mine = 0;
        }
        binding.tvRefereeRate.setText(DecimalUtil.formatPercentValue(refund));
        binding.tvMyRate.setText(DecimalUtil.formatPercentValue(mine));
    }
}
