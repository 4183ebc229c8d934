/*
 * Delivers the outcome of one FuturesContractViewModel request into that view model's LiveData,
 * with callbackType choosing the target: 0 means pricingData, and any other value means
 * contractList. On success the result is cast and wrapped in a DataResult. On failure, pricing
 * errors go through CommonHelpers.postError, and list errors are posted as a DataResult that
 * carries the code and message.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel;

import io.garvotix.exchange.utils.CommonHelpers;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import app.dialog.BaseObserver;
import app.datastate.DataResult;

import java.util.List;

public final class ContractResponseCallback extends BaseObserver {
    public final int callbackType;
    public final FuturesContractViewModel viewModel;

    public ContractResponseCallback(FuturesContractViewModel futuresContractViewModel, int callbackType) {
        this.callbackType = callbackType;
        this.viewModel = futuresContractViewModel;
    }

    @Override
    public final void onFailure(int i, String str) {
        switch (this.callbackType) {
            case 0:
                CommonHelpers.postError(i, str, this.viewModel.pricingData);
                return;
            default:
                this.viewModel.contractList.postValue(new DataResult(i, str));
                return;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        switch (this.callbackType) {
            case 0:
                // setValue must be called on the main thread, unlike the postValue used for list
                // failures, so this callback has to be delivered there.
                this.viewModel.pricingData.setValue(new DataResult((FuturesPricingData) value));
                return;
            default:
                this.viewModel.contractList.setValue(new DataResult((List) value));
                return;
        }
    }
}
