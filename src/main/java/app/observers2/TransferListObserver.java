/*
 * Observer for the transfer record screen that turns emitted results into list, state-view and
 * filter-menu updates on TransferListFragment. For record pages it keeps fragment.dataList in
 * sync, switches the state view between loading, content, empty and error, and ends the refresh or
 * load-more animation. When an error arrives with nothing on screen, it installs a
 * TransferListListener as the retry action. Both menu branches add an entry to the received list
 * before passing it to the filter menu.
 */
package app.observers2;

import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import app.datastate.ListResult;
import app.net.RetryCodes;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.ui.transferecord.TransferListFragment;
import io.garvotix.exchange.balance.ui.transferecord.TransferRecordEntity;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * kind 0 handles transfer record pages, 1 fills the second filter menu, and any other value fills
 * the coin list. value is cast to match.
 */
public final class TransferListObserver
        implements Observer {

    public final int kind;

    public final TransferListFragment fragment;

    public TransferListObserver(TransferListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {

        switch (kind) {
            case 0:
                ListResult transferRecordResult = (ListResult) value;

                boolean success = transferRecordResult.isSuccess();
                ArrayList captions = fragment.dataList;
                // fromCache picks the mode for the whole branch: true appends the page and
                // finishes load-more, and false replaces the list and finishes refresh.
                final boolean fromCache = transferRecordResult.fromCache;

                if (success) {
                    final TransferRecordEntity transferRecordEntity =
                            (TransferRecordEntity) transferRecordResult.data;
                    // Load-more stays enabled only while the result reports hasNext, in both
                    // modes.
                    fragment.binding.refreshLayout.setEnableLoadMore(transferRecordEntity.hasNext);
                    if (!fromCache) {
                        fragment.binding.stateView.showContent();

                        boolean dataEmpty = captions.isEmpty();
                        boolean empty = transferRecordEntity.getData().isEmpty();
                        // The empty view shows only when both the current list and the new page
                        // are empty. For example, five shown rows and an empty refresh page go to
                        // the else branch, which clears the list to zero rows while the content
                        // view stays up.
                        if (dataEmpty && empty) {
                            fragment.binding.stateView.showEmpty();

                        } else {
                            captions.clear();
                            captions.addAll(transferRecordEntity.getData());
                            fragment.adapter.notifyDataSetChanged();
                        }

                    } else {
                        captions.addAll(transferRecordEntity.getData());
                        fragment.adapter.notifyDataSetChanged();
                    }

                    if (fromCache) {
                        fragment.binding.refreshLayout.finishLoadMore(true);
                        break;
                    }
                    fragment.binding.refreshLayout.finishRefresh(true);
                    break;

                } else if (transferRecordResult.isError()) {
                    // The animation for the current mode is ended before any error UI, so the
                    // spinner stops on both paths.
                    if (fromCache) {
                        fragment.binding.refreshLayout.finishLoadMore(true);
                    } else {
                        fragment.binding.refreshLayout.finishRefresh(true);
                    }

                    final boolean dataEmpty = captions.isEmpty();
                    final String message = transferRecordResult.message;
                    if (dataEmpty) {
                        final int resultCode = transferRecordResult.code;
                        // With nothing on screen, retryable codes get the network-error view and
                        // other codes get the message-based error view, and both retry actions
                        // call loadData(true).
                        if (RetryCodes.isRetryCode(resultCode)) {
                            final TransferListListener action = new TransferListListener(fragment, 2);
                            fragment.binding.stateView.showNetworkError(action);

                        } else {
                            final TransferListListener messageAction = new TransferListListener(fragment, 3);
                            fragment.binding.stateView.showError(message, messageAction);
                        }

                    } else {
                        // Rows already shown are kept, and the error appears only as a toast.
                        ToastUtil.show(message);
                        fragment.binding.stateView.showContent();
                    }

                } else if (captions.isEmpty()) {
                    // Request still running and nothing to show yet
                    fragment.binding.stateView.showLoading();

                } else {
                    fragment.binding.stateView.showContent();
                }

                break;

            case 1:
                DataResult captionsResult = (DataResult) value;

                if (captionsResult.isSuccess()) {
                    ArrayList categories = (ArrayList) captionsResult.data;
                    final String allLabel = fragment.getResources().getString(R.string.app_sort_all);
                    // The label goes to index 0 of the list held by the result itself, so
                    // ["A","B"] becomes [all label, "A", "B"], and delivering the same result
                    // again would prepend it a second time.
                    categories.add(0, allLabel);
                    final String[] tabs = (String[]) categories.toArray(new String[categories.size()]);
                    fragment.binding.filterMenu.setSecondMenu(tabs);
                }
                break;
            default:
                DataResult assetResult = (DataResult) value;

                if (assetResult.isSuccess()) {
                    // A CoinAsset with code USDTR is appended to the end of the received asset
                    // list, changing it in place before the menu gets it.
                    final CoinAsset coinAsset = new CoinAsset();
                    final String usdtr = "USDTR";
                    coinAsset.setAssetCode(usdtr);
                    final List<CoinAsset> list = (List<CoinAsset>) assetResult.data;
                    list.add(coinAsset);
                    fragment.binding.filterMenu.setCoinAssetList(list);
                }
                break;
        }

    }
}
