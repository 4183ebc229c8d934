/*
 * Connects TransactionListFragment's list to its controls. A pull-down refresh and any plain click
 * reload from the start through loadRecords(true), and loading more calls loadRecords(false).
 * Child views inside a row either copy a value or open a cancel-withdrawal prompt. The row is
 * looked up by position in the fragment's adapter data.
 */
package app.transactions;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.RefreshEvent;
import refresh.listeners.LoadMoreListener;
import refresh.listeners.RefreshListener;
import toast.ToastUtil;
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.ItemClickListener;
import io.fubit.exchange.R;

public final class TransactionListClickListener implements RefreshListener, LoadMoreListener, OnItemChildClickListener, ItemClickListener {

    /**
     * Read only by onClick, where every value leads to the same reload.
     */
    public final int type;
    public final TransactionListFragment fragment;

    public TransactionListClickListener(TransactionListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        fragment.loadRecords(true);
    }

    @Override
    public void onLoadMore(RefreshEvent refreshEvent) {
        fragment.loadRecords(false);
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 3:
                fragment.loadRecords(true);
                break;
            default:
                fragment.loadRecords(true);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        // Ids other than the three handled below fall through with no effect.
        int id = view.getId();
        if (id != R.id.cancel_withdraw) {
            if (id != R.id.tv_transcation_address) {
                if (id == R.id.tv_transcation_no) {
                    String networkTransactionId = fragment.adapter.getData().get(position).getNetworkTransactionId();
                    // Null or blank ids are skipped with no toast; "  " trims to length 0.
                    if (networkTransactionId != null && networkTransactionId.trim().length() > 0) {
                        Utils.copyTranscationText(networkTransactionId, fragment.getContext());
                        ToastUtil.show(fragment.getResources().getString(R.string.app_commot_copy_success));
                    }
                }
            } else {
                Transactions transactions = fragment.adapter.getData().get(position);
                // Only a null destAddress is checked; the copied text is its "address" member read
                // as a string.
                if (transactions.getDestAddress() != null) {
                    Utils.copyTranscationText(transactions.getDestAddress().get("address").getAsString(),
                            fragment.getContext());
                    ToastUtil.show(fragment.getResources().getString(R.string.app_commot_copy_success));
                }
            }
        } else {
            SampleDialogFragment dialog = SampleDialogFragment.newInstance();
            dialog.content = fragment.getResources().getString(R.string.app_balance_cancel_withdraw_text);
            dialog.iconResId = R.drawable.svg_warning_big;
            dialog.okText = fragment.getResources().getString(R.string.app_balance_cancel);
            // Passes the tapped row position, the code 2 and the fragment to the dialog's button
            // listener.
            dialog.buttonClickListener = new listener.ValueDialogListener(position, 2, fragment);
            // Shown on the child fragment manager, so the dialog belongs to the fragment rather
            // than the activity.
            dialog.show(fragment.getChildFragmentManager(), "SampleDialogFragment");
        }
    }

}
