package observers;

import app.dialog.BaseObserver;
import app.datastate.DataResult;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.balance.viewmodel.DepositCoinViewModel;

/**
 * Puts the unwrapped data of a deposit request into the DepositCoinViewModel LiveData chosen by
 * kind: 0 the deposit address (DepositInfo), 1 the deposit/withdraw tips, 2 the asset's spot
 * balance (NewCoinAsset), 3 the synthetic asset's underlying tokens (DepositSyntheticInfo). A
 * failure puts an error result with the server's code and text there instead.
 */
public final class ViewModelCallback extends BaseObserver {
    public final DepositCoinViewModel viewModel;
    public final int kind;

    public ViewModelCallback(DepositCoinViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    private MutableLiveData target() {
        switch (kind) {
            case 0:
                return viewModel.depositInfoLiveData;
            case 1:
                return viewModel.depositWithdrawTipLiveData;
            case 2:
                return viewModel.spotBalanceLiveData;
            default:
                return viewModel.underlyingTokenLiveData;
        }
    }

    @Override
    public void onSuccess(Object data) {
        target().setValue(new DataResult(data));
    }

    @Override
    public void onFailure(int code, String msg) {
        io.garvotix.exchange.utils.CommonHelpers.postError(code, msg, target());
    }
}
