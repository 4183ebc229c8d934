package bridge;

import balance.summary.AssetSummary;

import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.http.observer.error.ServerException;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the responses zipped by BalanceViewModel. Kind 0: the spot balances (assets) and the
 * rates (otherAssets) become one AssetSummary; a failed balances response fails the zip with its
 * server code, so the caller's retry runs. A failed rates response leaves otherAssets empty.
 */
public final class BalanceZipFunction implements BiFunction<Object, Object, Object> {
    public final BalanceViewModel viewModel;
    public final int kind;

    public BalanceZipFunction(BalanceViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object apply(Object balances, Object rates) throws Exception {
        BaseHttpResult balanceResult = (BaseHttpResult) balances;
        if (!balanceResult.isSuccess()) {
            throw new ServerException(balanceResult.code, balanceResult.getErrorMsg());
        }
        List assets = balanceResult.data == null ? new ArrayList() : (List) balanceResult.data;
        BaseHttpResult rateResult = (BaseHttpResult) rates;
        List otherAssets = rateResult.isSuccess() && rateResult.data != null ? (List) rateResult.data : new ArrayList();
        return new AssetSummary(assets, otherAssets);
    }
}
