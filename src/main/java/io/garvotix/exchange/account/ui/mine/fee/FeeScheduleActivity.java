package io.garvotix.exchange.account.ui.mine.fee;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import clicks.ViewClicks;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityFeeScheduleBinding;
import io.fubit.exchange.R;
import io.reactivex.disposables.CompositeDisposable;
import ui.fee.FeeScheduleActionConsumer;
import ui.fee.FeeScheduleObserver;

/**
 * The user's fee level (VIP 0-7) with maker/taker rates and 30-day volume progress, for spot/margin
 * and for futures; each section folds open from its header.
 */
public class FeeScheduleActivity extends BaseActivity {
    public ActivityFeeScheduleBinding binding;
    public FeeScheduleViewModel viewModel;
    private final CompositeDisposable clicks = new CompositeDisposable();

    /** Shows the level as the image's drawable level and as its description ("VIP 3"). */
    public static void showLevel(ImageView imageView, int level) {
        imageView.setImageLevel(level);
        imageView.setContentDescription("VIP " + level);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeeScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_account_fee_schedule);
        viewModel = new ViewModelProvider(this).get(FeeScheduleViewModel.class);
        viewModel.spotFee.observe(this, new FeeScheduleObserver(this, 0));
        viewModel.futuresFee.observe(this, new FeeScheduleObserver(this, 1));
        clicks.add(ViewClicks.clicks(binding.tvFeeGuide).subscribe(new FeeScheduleActionConsumer(this, 0)));
        clicks.add(ViewClicks.clicks(binding.coinMargin.layoutHeader).subscribe(new FeeScheduleActionConsumer(this, 1)));
        clicks.add(ViewClicks.clicks(binding.futures.layoutHeader).subscribe(new FeeScheduleActionConsumer(this, 2)));
        viewModel.loadFeeSchedule();
    }

    /** Folds a section's detail open or shut; the header shows the state as selected. */
    public final void toggleExpand(View header, View detail) {
        boolean open = detail.getVisibility() != View.VISIBLE;
        detail.setVisibility(open ? View.VISIBLE : View.GONE);
        header.setSelected(open);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clicks.clear();
    }
}
