/*
 * Observes transfer records and the asset filter list for TransferFundsListFragment. Action 0
 * merges each ListResult page into the fragment's records, switches the state view and closes the
 * refresh or load-more animation. It also tracks currentPage. Any other action passes a successful
 * list to the filter view. The handler reads the fragment's binding and adapter directly, so both
 * must exist before results arrive.
 */
package transfer;

import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import app.datastate.ListResult;

import app.net.RetryCodes;

import io.garvotix.exchange.balance.ui.transferfund.TransferFundsListFragment;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferFundsRecordEntity;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

public final class TransferRecordObserver implements Observer {
    public final int action;
    public final TransferFundsListFragment fragment;

    public TransferRecordObserver(TransferFundsListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object dataResult) {
        switch (action) {
            case 0:
                ListResult listResult = (ListResult) dataResult;
                int i = TransferFundsListFragment.$r8$clinit;
                TransferFundsListFragment transferFundsListFragment = fragment;
                transferFundsListFragment.getClass();
                boolean hasMore = false;
                ArrayList entityList = transferFundsListFragment.records;
                if (listResult.isSuccess()) {
                    TransferFundsRecordEntity record = (TransferFundsRecordEntity) listResult.data;

                    // Load-more stays enabled only when a full page came back: with pageSize 20,
                    // 20 items enable it and 7 disable it.
                    if (record.getData().size() >= transferFundsListFragment.pageSize) {
                        hasMore = true;
                    }

                    transferFundsListFragment.binding.refreshLayout.setEnableLoadMore(hasMore);
                    // Page 1 replaces the list and later pages append to it. If the old and new
                    // lists are both empty, the empty view is shown. If old rows exist but page 1
                    // is empty, the list is cleared and the content view is shown with no rows.
                    if (record.getPage() == 1) {
                        transferFundsListFragment.binding.stateView.showContent();
                        if (!entityList.isEmpty() || !record.getData().isEmpty()) {
                            entityList.clear();
                            entityList.addAll(record.getData());
                            transferFundsListFragment.adapter.notifyDataSetChanged();
                        } else {
                            transferFundsListFragment.binding.stateView.showEmpty();
                        }
                    } else {
                        entityList.addAll(record.getData());
                        transferFundsListFragment.adapter.notifyDataSetChanged();
                    }

                    // The choice uses currentPage as it stood before this result, and currentPage
                    // is then set to the page just received.
                    if (transferFundsListFragment.currentPage > 1) {
                        transferFundsListFragment.binding.refreshLayout.finishLoadMore(true);
                    } else {
                        transferFundsListFragment.binding.refreshLayout.finishRefresh(true);
                    }

                    transferFundsListFragment.currentPage = record.getPage();
                } else if (listResult.isError()) {
                    // A load-more failure steps currentPage back by one, so 3 becomes 2; a
                    // first-page failure leaves it unchanged.
                    if (transferFundsListFragment.currentPage > 1) {
                        transferFundsListFragment.binding.refreshLayout.finishLoadMore(true);
                        transferFundsListFragment.currentPage--;
                    } else {
                        transferFundsListFragment.binding.refreshLayout.finishRefresh(true);
                    }

                    // With no rows on screen, the error replaces the list: codes that RetryCodes
                    // accepts show the network-error view, and other codes show the server
                    // message. Both retry handlers call loadData(true). When rows exist, the
                    // message is only toasted and the rows stay.
                    if (entityList.isEmpty()) {
                        String errorMsg = listResult.message;
                        if (RetryCodes.isRetryCode(listResult.code)) 
                            transferFundsListFragment.binding.stateView.showNetworkError(new TransferRecordListener(transferFundsListFragment, 2));
                        else 
                            transferFundsListFragment.binding.stateView.showError(errorMsg, new TransferRecordListener(transferFundsListFragment, 3));
                    } else {
                        String errorMessage = listResult.message;
                        ToastUtil.show(errorMessage);
                        transferFundsListFragment.binding.stateView.showContent();
                    }
                } else if (entityList.isEmpty()) {
                    transferFundsListFragment.binding.stateView.showLoading();
                } else {
                    transferFundsListFragment.binding.stateView.showContent();
                }
                break;
            default:
                DataResult result = (DataResult) dataResult;
                i = TransferFundsListFragment.$r8$clinit;
                if (result.isSuccess()) {
                    // Failed results are ignored, so the filter view keeps its current asset list.
                    fragment.binding.filterView.setAssetList((List) result.data);
                }
        }
    }
}
