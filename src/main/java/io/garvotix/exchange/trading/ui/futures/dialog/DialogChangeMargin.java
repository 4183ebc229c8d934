/*
 * Bottom-sheet dialog that adds or removes margin on one futures position. onAttach reads the
 * Contracts argument and the display symbol. onCreateView then wires the buttons, two RxJava
 * streams over the amount field and two LiveData observers on the activity-scoped
 * FuturesViewModel. One stream produces the estimated liquidation price and the other enables the
 * OK button. Helper classes receive this fragment and read its public binding, viewModel and
 * contracts fields, so those fields must be set before any listener fires.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.futures.info.CacheRegistry;
import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper;
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogChangeMarginBinding;
import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel;
import io.garvotix.exchange.widget.tradeinput.TradeInputTextWatcher;
import io.fubit.exchange.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.invite.listener.MultiRadioCheckListener;
import textchanges.TextChangeObservables;

public class DialogChangeMargin extends BaseBottomSheetDialogFragment {

    public static final int NO_ACTION = 0;
    public FuturesViewModel viewModel;
    public DialogChangeMarginBinding binding;
    public String symbol;
    public Contracts contracts;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_change_margin, container, false);
        binding = DialogChangeMarginBinding.bind(root);
        // Scoped to the activity, so the same FuturesViewModel instance is shared with other
        // fragments in that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(FuturesViewModel.class);
        // Without a current position, the dialog dismisses at once and returns before any listener
        // or observer is attached.
        if (viewModel.getCurrentPosition() == null) {
            dismiss();
            return binding.getRoot();
        }
        binding.tvMarginTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin), symbol));
        // The initial subtitle assumes add mode.
        updateMarginLabel(true);
        binding.rgType.setOnCheckedChangeListener(new MultiRadioCheckListener(this, 3));
        binding.ivClose.setOnClickListener(new DialogChangeMarginClickListener(this, 0));

        binding.mbtOk.setOnClickListener(new DialogChangeMarginClickListener(this, 1));

        binding.etAmount.addTextChangedListener(new TradeInputTextWatcher(2));

        // Replaces the close listener set above; kind 2 reaches the listener's default branch,
        // which also dismisses.
        binding.ivClose.setOnClickListener(new DialogChangeMarginClickListener(this, 2));

        // amount input -> signed amount -> estimated liquidation price
        TextChangeObservables.textChanges(binding.etAmount)
                .map(new VerifyResultMapper(17))
                .map(new MarginPriceFunction(this, 0))
                .map(new MarginPriceFunction(this, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogChangeMarginConsumer(this, 0));

        // Second stream over the same field; the mapper must emit a Boolean, which the kind 1
        // consumer uses to enable or disable the OK button.
        TextChangeObservables.textChanges(binding.etAmount)
                .map(new VerifyResultMapper(18))
                .subscribe(new DialogChangeMarginConsumer(this, 1));
        // Kind 0 handles the submit result; kind 1 fills the current, addable and removable
        // collateral from each position update.
        viewModel.changeMarginResult.observe(getViewLifecycleOwner(), new DialogChangeMarginObserver(this, 0));
        viewModel.allPositionResult.observe(getViewLifecycleOwner(), new DialogChangeMarginObserver(this, 1));
        return binding.getRoot();
    }

    public final void switchMarginMode(boolean isAdd) {
        updateMarginLabel(isAdd);
    }

    /**
     * Picks one of four subtitle strings from direction and add or remove, each formatted with the
     * display symbol; for example, isAdd false on a short selects the short-remove text.
     */
    public final void updateMarginLabel(boolean isAdd) {
        boolean isShort = contracts.isShort();

        if (isAdd) {
            if (isShort) {
                binding.tvMarginSubTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin_short_add), symbol));
            } else {
                binding.tvMarginSubTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin_long_add), symbol));
            }
        } else {
            if (isShort) {
                binding.tvMarginSubTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin_short_remove), symbol));
            } else {
                binding.tvMarginSubTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin_long_remove), symbol));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        io.garvotix.exchange.utils.CommonHelpers.postLoading(viewModel.changeMarginResult);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Requires a Contracts under "contracts"; a missing entry leaves contracts null and the
        // next line throws a NullPointerException. This runs before onCreateView, so contracts and
        // symbol are ready for updateMarginLabel.
        contracts = (Contracts) args.getSerializable("contracts");
        symbol = CacheRegistry.getFuturesProductCache().getDisplayName(contracts.getSymbol());

    }
}
