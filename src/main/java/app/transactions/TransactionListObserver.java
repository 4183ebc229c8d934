/*
 * Feeds each data stream of TransactionListFragment into its views, with one observer per stream
 * and the type fixed at construction choosing how the value is cast and handled. Type 0 pages
 * records into fragment.records and updates fragment.page, the refresh layout and the state view.
 * Types 1 and 3 turn balance strings into doubles for updateBalance. Type 2 reloads from page one
 * after success, and any other type fills the sort menu's coin list. Errors show as a toast, or,
 * when the record list is empty, as a state view with a reload button.
 */
package app.transactions;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.entity.TransactionPage;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.utils.DecimalUtil;

import app.balance.AssetRate;
import app.balance.BalanceRate;
import app.datastate.DataResult;
import app.datastate.ListResult;
import app.datastate.StatusResult;
import app.net.RetryCodes;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Observes the data of the transaction list fragment, selected by type: records, balance,
 * reload status, boosted asset and coin asset list.
 */
public final class TransactionListObserver implements Observer {

    public final int type;
    public final TransactionListFragment fragment;

    public TransactionListObserver(TransactionListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            // A ListResult that is neither success nor error is treated as still loading; that
            // case is handled last below.
            case 0: {
                ListResult result = (ListResult) value;
                boolean success = result.isSuccess();
                ArrayList records = fragment.records;
                if (success) {
                    TransactionPage page = (TransactionPage) result.data;
                    // A full page means more may follow: with pageSize 20, a page of 20 rows keeps
                    // load more on and a page of 7 turns it off.
                    boolean hasMore = page.getData().size() >= fragment.pageSize;
                    fragment.binding.smartRefreshLayout.setEnableLoadMore(hasMore);
                    // Page 1 replaces the list, and any later page is appended.
                    if (page.getPage() == 1) {
                        fragment.binding.stateView.hide();
                        // The empty state shows whenever page 1 is empty. Any shown records are
                        // cleared first.
                        if (page.getData().isEmpty()) {
                            records.clear();
                            fragment.adapter.notifyDataSetChanged();
                            fragment.binding.stateView.showEmpty();
                        } else {
                            records.clear();
                            records.addAll(page.getData());
                            fragment.adapter.notifyDataSetChanged();
                        }
                    } else {
                        records.addAll(page.getData());
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // Read before fragment.page is overwritten below, so it still holds the value
                    // from before this response: above 1 the load-more footer is finished,
                    // otherwise the refresh header.
                    if (fragment.page > 1) {
                        fragment.binding.smartRefreshLayout.finishLoadMore(true);
                    } else {
                        fragment.binding.smartRefreshLayout.finishRefresh(true);
                    }
                    fragment.page = page.getPage();
                } else if (result.isError()) {
                    // On failure the same footer or header is finished, and after a load more
                    // fragment.page steps back by one.
                    if (fragment.page > 1) {
                        fragment.binding.smartRefreshLayout.finishLoadMore(true);
                        fragment.page--;
                    } else {
                        fragment.binding.smartRefreshLayout.finishRefresh(true);
                    }
                    boolean empty = records.isEmpty();
                    String message = result.message;
                    // With nothing shown, the state view offers a reload: retry codes get the
                    // network error view with type 3, other codes the message with type 4, and
                    // both types reload from page one.
                    if (empty) {
                        if (RetryCodes.isRetryCode(result.code)) {
                            fragment.binding.stateView.showNetError(new TransactionListClickListener(fragment, 3));
                        } else {
                            fragment.binding.stateView.showErrorMessage(message, new TransactionListClickListener(fragment, 4));
                        }
                    } else {
                        ToastUtil.show(message);
                        fragment.binding.stateView.hide();
                    }
                } else if (records.isEmpty()) {
                    // While loading, the spinner shows only if no records are on screen, so a
                    // refresh keeps the old rows visible.
                    fragment.binding.stateView.showLoading();
                } else {
                    fragment.binding.stateView.hide();
                }
                break;
            }
            case 1: {
                DataResult result = (DataResult) value;
                if (result.isSuccess()) {
                    BalanceRate data = (BalanceRate) result.data;
                    Balance balance = data.balance;
                    String totalBalance = balance.totalBalance;
                    String availableBalance = balance.availableBalance;
                    // The strings become doubles through getSafeDouble; the third and fourth
                    // amounts are fixed at 0.0 here.
                    fragment.updateBalance(DecimalUtil.getSafeDouble(totalBalance), DecimalUtil.getSafeDouble(availableBalance), 0.0,
                            0.0, data.rate);
                } else if (result.isError()) {
                    ToastUtil.show(result.message);
                }
                break;
            }
            case 2: {
                // Assigned as a StatusResult but cast through DataResult, so the value must be a
                // DataResult. Success reloads the records from page one.
                StatusResult result = (DataResult) value;
                if (result.isSuccess()) {
                    fragment.loadRecords(true);
                } else if (result.isError()) {
                    ToastUtil.show(result.message);
                }
                break;
            }
            case 3: {
                DataResult result = (DataResult) value;
                if (result.isSuccess()) {
                    AssetRate data = (AssetRate) result.data;
                    BmxAssetResponse.BmxCash cash = data.asset.cash;
                    double available = DecimalUtil.getSafeDouble(cash.availableAmount);
                    // Boosted counts at one fifth. Example: available 100, boosted 50, deposit 20,
                    // in order 5 and redeeming 3 give a total of 3 + 5 + 20 + 10 + 100 = 138.
                    double withBoosted = DecimalUtil.getSafeDouble(cash.boosted) / 5.0 + available;
                    double withDeposit = DecimalUtil.getSafeDouble(cash.deposit) + withBoosted;
                    double withInOrder = DecimalUtil.getSafeDouble(cash.inOrderAmount) + withDeposit;
                    double total = DecimalUtil.getSafeDouble(cash.redeemInProgress) + withInOrder;
                    double availableAmount = DecimalUtil.getSafeDouble(cash.availableAmount);
                    double totalAmount = DecimalUtil.getSafeDouble(cash.totalAmount);
                    double deposit = DecimalUtil.getSafeDouble(cash.deposit);
                    double depositAndRedeem = DecimalUtil.getSafeDouble(cash.redeemInProgress) + deposit;
                    // With the same numbers, the fourth amount is 10 + 3 + 20 = 33: the boosted
                    // fifth plus deposit and redeeming.
                    fragment.updateBalance(total, availableAmount, totalAmount,
                            DecimalUtil.getSafeDouble(cash.boosted) / 5.0 + depositAndRedeem, data.rate);
                } else if (result.isError()) {
                    ToastUtil.show(result.message);
                }
                break;
            }
            default: {
                // Only success is handled; an error or loading result leaves the sort menu's list
                // unchanged.
                DataResult result = (DataResult) value;
                if (result.isSuccess()) {
                    fragment.binding.sortMenu.setCoinAssetList((List) result.data);
                }
                break;
            }
        }
    }
}
