/*
 * Handles single-choice item clicks for four screens. The action code decides how owner, data and
 * adapter are cast. Every branch follows the same steps: uncheck every item in the data list,
 * check the item at the clicked position, refresh the adapter, then hand the chosen item to the
 * owner. The position indexes the backing list directly, so the adapter must show the list in the
 * same order.
 */
package app.deposit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinFragment;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;

import java.io.Serializable;
import java.util.Iterator;

import selector.ChainAdapter;
import selector.TokenAdapter;

public final class DepositItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final Object owner;
    public final Serializable data;
    public final BaseAdapter adapter;

    /**
     * Expected types by action: 0 takes DepositCoinFragment, DepositInfo and ChainAdapter; 1 takes
     * DepositCoinFragment, DepositSyntheticInfo and TokenAdapter; 2 takes WithdrawActivity,
     * WithdrawSyntheticInfo and TokenAdapter. Any other action takes WithdrawAddressAddActivity,
     * WithdrawSyntheticInfo and TokenAdapter. A mismatch throws ClassCastException on the first
     * click.
     */
    public DepositItemClickListener(Object owner, Serializable serializable, BaseAdapter baseAdapter, final int action) {
        this.action = action;
        this.owner = owner;
        this.data = serializable;
        this.adapter = baseAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (action) {
            case 0: {
                DepositCoinFragment fragment = (DepositCoinFragment) owner;
                DepositInfo depositInfo = (DepositInfo) data;
                ChainAdapter chainAdapter = (ChainAdapter) adapter;
                int defaultIndex = DepositCoinFragment.DEFAULT_INDEX;
                fragment.getClass();
                // The clicked item is fetched before the loop. Clearing all items and then setting
                // this one leaves exactly one checked. For example, with three chains and position
                // 2, items 0 and 1 end unchecked and item 2 checked.
                DepositInfo.AddressBean addressBean = depositInfo.getAddress().get(position);
                Iterator it = depositInfo.getAddress().iterator();
                while (it.hasNext()) {
                    ((DepositInfo.AddressBean) it.next()).setCheck(false);
                }
                addressBean.setCheck(true);
                chainAdapter.notifyDataSetChanged();
                // selectedAddress is stored first because the next two calls read the chain name,
                // address, tag and grey-button flag back from it.
                fragment.selectedAddress = addressBean;
                fragment.updateChainRemindAndTips(addressBean.getTips(), depositInfo.getAsset(), fragment.selectedAddress.getChainName(), fragment.selectedAddress.isGreyDepositButton());
                fragment.showDepositAddress(fragment.selectedAddress.getAddress(), fragment.selectedAddress.getDestTag(), fragment.selectedAddress.isGreyDepositButton());
                break;
            }
            case 1: {
                DepositCoinFragment fragment = (DepositCoinFragment) owner;
                DepositSyntheticInfo depositSyntheticInfo = (DepositSyntheticInfo) data;
                TokenAdapter tokenAdapter = (TokenAdapter) adapter;
                int defaultIndex = DepositCoinFragment.DEFAULT_INDEX;
                fragment.getClass();
                Iterator it = depositSyntheticInfo.getUnderlyingToken().iterator();
                while (it.hasNext()) {
                    ((DepositSyntheticInfo.UnderlyingToken) it.next()).setCheck(false);
                }
                // The same clear-then-set order as action 0, applied to the synthetic deposit
                // tokens. The fragment then rebinds its address views from the chosen token.
                depositSyntheticInfo.getUnderlyingToken().get(position).setCheck(true);
                tokenAdapter.notifyDataSetChanged();
                fragment.bindUnderlyingToken(depositSyntheticInfo.getUnderlyingToken().get(position));
                break;
            }
            case 2: {
                WithdrawActivity withdrawActivity = (WithdrawActivity) owner;
                WithdrawSyntheticInfo withdrawSyntheticInfo = (WithdrawSyntheticInfo) data;
                TokenAdapter tokenAdapter = (TokenAdapter) adapter;
                int defaultIndex = WithdrawActivity.DEFAULT_INDEX;
                withdrawActivity.getClass();
                Iterator it = withdrawSyntheticInfo.getUnderlyingToken().iterator();
                while (it.hasNext()) {
                    ((WithdrawSyntheticInfo.UnderlyingToken) it.next()).setCheck(false);
                }
                withdrawSyntheticInfo.getUnderlyingToken().get(position).setCheck(true);
                tokenAdapter.notifyDataSetChanged();
                // The whole WithdrawSyntheticInfo is passed along with the chosen token, so the
                // activity sees both the asset and the selection.
                withdrawActivity.onUnderlyingTokenSelected(withdrawSyntheticInfo, withdrawSyntheticInfo.getUnderlyingToken().get(position));
                break;
            }
            default: {
                WithdrawAddressAddActivity withdrawAddressAddActivity = (WithdrawAddressAddActivity) owner;
                WithdrawSyntheticInfo withdrawSyntheticInfo = (WithdrawSyntheticInfo) data;
                TokenAdapter tokenAdapter = (TokenAdapter) adapter;
                int defaultIndex = WithdrawAddressAddActivity.DEFAULT_INDEX;
                withdrawAddressAddActivity.getClass();
                Iterator it = withdrawSyntheticInfo.getUnderlyingToken().iterator();
                while (it.hasNext()) {
                    ((WithdrawSyntheticInfo.UnderlyingToken) it.next()).setCheck(false);
                }
                withdrawSyntheticInfo.getUnderlyingToken().get(position).setCheck(true);
                tokenAdapter.notifyDataSetChanged();
                // Same as action 2, but the selection goes to the add-address screen.
                withdrawAddressAddActivity.onUnderlyingTokenSelected(withdrawSyntheticInfo, withdrawSyntheticInfo.getUnderlyingToken().get(position));
                break;
            }
        }
    }
}
