/*
 * Top-anchored dialog that shows the futures account's total margin, free margin and profit and
 * loss from the activity-scoped FuturesViewModel. onCreateView looks up the three text views.
 * onActivityCreated subscribes to position results and either shows the cached position or
 * requests a fetch. onStart stretches the window across the top with a transparent background.
 * Dismissal first hides the soft keyboard when an EditText has focus.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Analytics;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

/**
 * 期货资产详情
 */

public class DialogFuturesInfoFragment extends DialogFragment {

    /**
     * These views are filled only by showPosition, after onCreateView has looked them up.
     */
    public TextView totalCollateralText;
    public TextView canUseCollateralText;
    public TextView pnlText;
    public ProgressBar progressBar;
    public FuturesViewModel viewModel;

    public static final int NO_ACTION = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shared with other fragments of the same activity, so a position fetched elsewhere is
        // visible here.
        viewModel = new ViewModelProvider(requireActivity()).get(FuturesViewModel.class);
        View view = inflater.inflate(R.layout.fragment_future_asset_detail_dialog, container, false);
        TextView titleText = view.findViewById(R.id.tv_title);
        progressBar = view.findViewById(R.id.progress_bar);
        totalCollateralText = view.findViewById(R.id.tv_futures_total_collateral);
        canUseCollateralText = view.findViewById(R.id.tv_futures_can_use_collateral);
        pnlText = view.findViewById(R.id.tv_futures_pnl);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        args.getString("symbol");
    }

    @Override
    public void dismiss() {
        // Closes the soft keyboard only when the focused view is an EditText; any other focus
        // leaves the keyboard alone.
        View currentFocus = getDialog().getCurrentFocus();
        if (currentFocus instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resetting x and y, with MATCH_PARENT width and TOP gravity, pins the dialog edge to edge
        // at the top; the transparent background leaves only the layout's own drawing visible.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.TOP);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound to the view lifecycle, which exists because onCreateView has run. With no cached
        // position a fetch is started; otherwise the cached position is drawn at once.
        viewModel.getPositionResult().observe(getViewLifecycleOwner(), new DialogDataObserver(this, 4));
        if (viewModel.getCurrentPosition() == null) {
            viewModel.fetchPositionsDelayed(0L);
        } else {
            showPosition(viewModel.getCurrentPosition());
        }
    }

    /**
     * Null input is ignored, leaving the previous texts in place. Total and free margin use
     * formatValue and pnl uses beautifulDouble, all at 2 decimals.
     */
    public final void showPosition(FuturesAllPosition position) {
        if (position == null) {
            return;
        }
        totalCollateralText.setText(DecimalUtil.formatValue(position.getAccountTotalMargin(), 2));
        canUseCollateralText.setText(DecimalUtil.formatValue(position.getGroupFreeMargin(), 2));
        pnlText.setText(DecimalUtil.beautifulDouble(position.getGroupPnlWithLastPrice(), 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view under a fixed screen name each time the dialog resumes.
        Analytics.logFragmentScreen(this, "合约顶部账户页");
    }
}
