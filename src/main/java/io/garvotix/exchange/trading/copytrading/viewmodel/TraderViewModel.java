/*
 * Backs the copy-trading trader screens. Each load or save method creates a CopyTradingApi service
 * through ApiClientHolder, applies an RxSchedulersHelper transformer, and subscribes an observer
 * built from one of the MutableLiveData fields, which then carries the result. loadList also keeps
 * the page counter and posts a FlagResult into listState before its request, so observers can tell
 * a refresh from a next-page load. Its results pass through TraderApplyConsumer before they reach
 * the observer. Callers get results only by observing the fields.
 */
package io.garvotix.exchange.trading.copytrading.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api.CopyTradingApi;

import app.datastate.FlagResult;
import app.display.JsonBodyUtils;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.trading.copytrading.trader.TraderApplyConsumer;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import app.network.ApiClientHolder;


@SuppressWarnings("all")
public final class TraderViewModel extends AutoDisposViewModel {
    /**
     * Requests trader info with a null argument and feeds pageData; loadDetail sends the same
     * request but feeds detailState.
     */
    public void loadCurrentList() {
        final MutableLiveData ld = pageData;
        ((CopyTradingApi) ApiClientHolder
                .createService(CopyTradingApi.class))
                .getTraderInfo(null)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(ld));
    }

    /**
     * Requests the trader application status and feeds summaryData.
     */
    public void loadSummary() {
        ((CopyTradingApi) ApiClientHolder.createService(CopyTradingApi.class))
                .getTraderApplyStatus()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(summaryData));
    }

    /**
     * Requests the trader's profit info and feeds positionData.
     */
    public void loadPositions() {
        final MutableLiveData ld = positionData;
        ((CopyTradingApi) ApiClientHolder
                .createService(CopyTradingApi.class))
                .getTraderProfitInfo()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(ld));
    }

    /**
     * Requests one page of the trader list, sorted by sort and filtered by text when given. page
     * is not advanced here: a non-refresh call with page at 3 asks for page 3 again.
     */
    public void loadList(int sort, String text, boolean refresh) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("tsort", sort);
        // Null or empty text is left out, so the request is unfiltered.
        if (text != null && text.length() != 0) {
            params.put("text", text);
        }
        // The reset must come before page is put into params, so every refresh asks for page 1.
        if (refresh) {
            page = 1;
        }
        params.put("page", page);

        final MutableLiveData ld = listState;
        // Posted before the request so observers know the load kind before data arrives; the same
        // refresh flag goes to createRhObserver.
        ld.setValue(new FlagResult(refresh));

        ((CopyTradingApi) ApiClientHolder.createService(CopyTradingApi.class))
                .getTraderList(params)
                .compose(RxSchedulersHelper.ObsRhResultWithMain())
                .doOnNext(new TraderApplyConsumer(this, 2))
                .subscribe(createRhObserver(refresh, ld));
    }

    /** Loads the logged-in trader's own detail (nickname, switches) into detailState. */
    public void loadDetail() {
        ((CopyTradingApi) ApiClientHolder.createService(CopyTradingApi.class))
                .getTraderInfo(null)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(createObserver(detailState));
    }

    /**
     * Saves the trader's switches, each 1 (on) or 0 (off): balanceSwitch shows the balance on the
     * trader page, pswitch turns profit sharing on. The result goes to saveState.
     */
    public void saveSettings(int balanceSwitch, int pswitch) {
        // The map iterates in insertion order, balanceSwitch first and then pswitch.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("balanceSwitch", balanceSwitch);
        params.put("pswitch", pswitch);
        ((CopyTradingApi) ApiClientHolder.createService(CopyTradingApi.class))
                .setProfitSwitch(JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(saveState));
    }

    /** Sends the trader application (contact email, optional telegram); the result goes to applyState. */
    public void applyAsTrader(String email, String telegram) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("email", email);
        // A null or empty telegram is left out of the body; email is put in unconditionally, even
        // when null.
        if (telegram != null && telegram.length() != 0) {
            params.put("telegram", telegram);
        }
        ((CopyTradingApi) ApiClientHolder.createService(CopyTradingApi.class))
                .applyAsTrader(JsonBodyUtils.createJson(params))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(applyState));
    }

    /**
     * Gets a FlagResult holding the refresh flag at the start of each loadList call, then the list
     * result through createRhObserver.
     */
    public final MutableLiveData<Object> listState = new MutableLiveData<>();

    /**
     * Trader-list page sent by loadList; it starts at 1 and goes back to 1 on every refresh.
     */
    public int page = 1;


    /**
     * Each field below gets one request's result: detailState from loadDetail, summaryData from
     * loadSummary, pageData from loadCurrentList, positionData from loadPositions, saveState from
     * saveSettings and applyState from applyAsTrader.
     */
    public final MutableLiveData<Object> detailState = new MutableLiveData<>();
    public final MutableLiveData<Object> summaryData = new MutableLiveData<>();
    public final MutableLiveData<Object> pageData = new MutableLiveData<>();
    public final MutableLiveData<Object> positionData = new MutableLiveData<>();
    public final MutableLiveData<Object> saveState = new MutableLiveData<>();
    public final MutableLiveData<Object> applyState = new MutableLiveData<>();
}
