/*
 * Presents a bottom-sheet summary of a pending withdrawal and, on confirmation, opens an
 * identity-check dialog. onAttach reads the coin, address, amount and serialized chain data from
 * the arguments. onCreateView computes the fee and the amount that arrives, then fills the
 * binding. onClick either closes the sheet or shows an AuthVerifyDialogFragment as a child, with a
 * callback pointing back at this fragment. The view model is fetched from the host activity in
 * onActivityCreated, after the view is built.
 */
package io.garvotix.exchange.balance.ui;

import app.callback.MultiTypeCallback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.databinding.BalanceDialogWithdrawBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawConfirmDialogFragment extends BaseNoDragBottomSheetDialogFragment implements View.OnClickListener {

    public BalanceDialogWithdrawBinding binding;

    public WithdrawViewModel viewModel;

    public String tag = "";
    public String tagId = "";
    public String address = "";
    public String amount = "";
    public String showSymbol = "";
    public String requestSymbol = "";
    public String chainName = "";

    public WithdrawInfo.ChainDataBean chainData = null;

    @Override public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Using the host activity as owner and the "account_count" key means every fragment in
        // that activity that asks for the same key gets the same WithdrawViewModel instance.
        viewModel = new ViewModelProvider(getHostActivity()).get("account_count", WithdrawViewModel.class);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Each getString returns null for a missing key, which replaces the "" defaults. The
            // display code below checks these fields with TextUtils.isEmpty, which treats null as
            // empty.
            tag = getArguments().getString("tag");
            address = getArguments().getString("address");
            amount = getArguments().getString("amount");
            showSymbol = getArguments().getString("showSymbol");
            requestSymbol = getArguments().getString("requestSymbol");
            Serializable serializable = getArguments().getSerializable("chain");
            // Without a "chain" argument, chainData stays null, tagId and chainName keep "", and
            // the fee and arrival lines below both show "--".
            if (serializable != null) {
                chainData = (WithdrawInfo.ChainDataBean) serializable;
                tagId = chainData.getTagId();
                chainName = chainData.getChainName();
            }
        }
    }

    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BalanceDialogWithdrawBinding.inflate(inflater, container, false);
        binding.tvWithdrawName.setText(TextUtils.isEmpty(requestSymbol) ? "--" : requestSymbol);  // 币种
        binding.tvWithdrawChain.setText(TextUtils.isEmpty(chainName) ? "--" : chainName);   // 链名
        binding.tvWithdrawAmount.setText(TextUtils.isEmpty(amount) ? "--" : amount);  // 数量
        String arrivalQuantity = "--";   // 最终到账
        String fee = "--";    // 手续费数量
        if (chainData != null && chainData.getFee() != null && !TextUtils.isEmpty(chainData.getFee())) {
            BigDecimal feeBigDecimal = DecimalUtil.getSafeBigDecimal(chainData.getFee());
            // For MNFT the fee also includes 5% of the amount. Taking mulForBigDecimal as the
            // product, a chain fee of 1 with amount 100 gives 1 + 100 × 0.05 = 6.
            if (TextUtils.equals("MNFT", showSymbol) && !TextUtils.isEmpty(amount)) {    // MNFT特殊处理
                feeBigDecimal = feeBigDecimal.add(DecimalUtil.mulForBigDecimal(amount, "0.05"));
            }
            // Zero is written as "0" directly; any other fee is shown without trailing zeros, so
            // 6.000 becomes "6".
            fee = feeBigDecimal.doubleValue() == 0 ? "0" : feeBigDecimal.stripTrailingZeros().toPlainString();
            if (!TextUtils.isEmpty(amount)) {
                // Continuing the example, 100 - 6 leaves 94. An amount of 3 with a fee of 6 would
                // go negative, so it is shown as "--" instead of a negative number.
                BigDecimal arrivalQuantityBigDecimal = DecimalUtil.getSafeBigDecimal(amount).subtract(feeBigDecimal);
                arrivalQuantity = arrivalQuantityBigDecimal.doubleValue() < 0 ? "--" : (arrivalQuantityBigDecimal.doubleValue() == 0 ? "0" : arrivalQuantityBigDecimal.stripTrailingZeros().toPlainString());
            } else {
                arrivalQuantity = "--";
            }
        }
        // The fee is labeled with showSymbol, while the arrival amount below uses requestSymbol.
        binding.tvWithdrawFee.setText(new StringBuilder().append(fee).append(" ").append(showSymbol).toString()); // 手续费
        binding.tvWithdrawArrivalQuantity.setText(new StringBuilder().append(arrivalQuantity).append(" ").append(requestSymbol).toString());   // 到账
        binding.tvWithdrawAddress.setText(TextUtils.isEmpty(address) ? "--" : address);  // 地址
        binding.ibClose.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared and the binding dropped once the view is destroyed, so binding
        // must not be used between onDestroyView and the next onCreateView.
        binding.btnConfirm.setOnClickListener(null);
        binding = null;
    }

    @Override public final void onClick(View v) {
        if (v.getId() == R.id.ib_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_confirm) {  // 确认
            // The callback holds this fragment and is handed to the verify dialog, which is added
            // to the child fragment manager under the "withdraw_code" tag. Every display option is
            // set on its public fields before show is called.
            final MultiTypeCallback confirmCallback = new MultiTypeCallback(this, 19);
            Bundle contactBundle = new Bundle();
            AuthVerifyDialogFragment verifyDialogFragment = new AuthVerifyDialogFragment();
            verifyDialogFragment.isLoginVerify = true;
            verifyDialogFragment.reorderEmailView = false;
            verifyDialogFragment.showTips = false;
            verifyDialogFragment.callback = confirmCallback;
            verifyDialogFragment.title = null;
            verifyDialogFragment.contactBundle = contactBundle;
            verifyDialogFragment.showContactHelper = false;
            verifyDialogFragment.subtitle = null;
            verifyDialogFragment.hintText = null;
            verifyDialogFragment.verifyInstruction = null;
            verifyDialogFragment.show(getChildFragmentManager(), "withdraw_code");
        }
    }
}
