/*
 * Receives one paged request's outcome and posts it as a ListResult to the view model. Kinds 0 and
 * 1 post to pageResult, and other kinds post to liquidationRecordResult. Success and failure go to
 * the same LiveData, and each result is tagged with the refresh flag and whether the page was past
 * the first.
 */
package app.futures.ui;

import io.garvotix.exchange.balance.ui.future.FundingPaymentViewModel;
import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.reactivex.disposables.Disposable;

import app.dialog.BaseObserver;
import app.datastate.ListResult;

public final class FundingRatesCallback extends BaseObserver {
    // 0 and 1 deliver funding rates, any other value delivers liquidation records
    public final int kind;
    public final FundingPaymentViewModel model;
    public final boolean isRefresh;
    public final int page;

    public FundingRatesCallback(FundingPaymentViewModel model, boolean isRefresh, int page, int kind) {
        this.kind = kind;
        this.model = model;
        this.isRefresh = isRefresh;
        this.page = page;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        model.addDispos(d);
    }

    @Override
    public final void onSuccess(Object value) {
        switch (kind) {
            case 0:
            case 1:
                postFundingRates((FundingRates) value);
                return;
            default:
                LiquidayionRecord record = (LiquidayionRecord) value;
                // page > 1 marks a load-more result: page 1 gives false, and page 2 or later gives
                // true.
                model.liquidationRecordResult.setValue(new ListResult(record, isRefresh, page > 1));
                return;
        }
    }

    public final void postFundingRates(FundingRates fundingRates) {
        model.pageResult.setValue(new ListResult(fundingRates, isRefresh, page > 1));
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (kind) {
            case 0:
            case 1:
                // Failures carry the message and code instead of data, so observers tell them
                // apart by the result's status.
                model.pageResult.setValue(new ListResult(msg, code, isRefresh, page > 1));
                return;
            default:
                model.liquidationRecordResult.setValue(new ListResult(msg, code, isRefresh, page > 1));
                return;
        }
    }
}
