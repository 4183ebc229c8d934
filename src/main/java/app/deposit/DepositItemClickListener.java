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

/**
 * One listener for four selection lists. The types of owner, data and adapter depend on action,
 * and a mismatch throws ClassCastException.
 */
public final class DepositItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final Object owner;
    public final Serializable data;
    public final BaseAdapter adapter;

    public DepositItemClickListener(Object owner, Serializable serializable, BaseAdapter baseAdapter, final int action) {
        this.action = action;
        this.owner = owner;
        this.data = serializable;
        this.adapter = baseAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (action) {
            case 0: {
                DepositCoinFragment fragment = (DepositCoinFragment) owner;
                DepositInfo depositInfo = (DepositInfo) data;
                ChainAdapter chainAdapter = (ChainAdapter) adapter;
                int i2 = DepositCoinFragment.DEFAULT_INDEX;
                fragment.getClass();
                // The adapter position is used directly as a list index, so adapter rows must
                // match list order one to one.
                DepositInfo.AddressBean addressBean = (DepositInfo.AddressBean) depositInfo.getAddress().get(i);
                // Clearing every flag before setting one keeps exactly one address checked.
                Iterator it = depositInfo.getAddress().iterator();
                while (it.hasNext()) {
                    ((DepositInfo.AddressBean) it.next()).setCheck(false);
                }
                addressBean.setCheck(true);
                // Notifying after the flags change makes the rows redraw with the new selection.
                chainAdapter.notifyDataSetChanged();
                // Must be assigned before the two calls below, because both read selectedAddress.
                fragment.selectedAddress = addressBean;
                fragment.updateChainRemindAndTips(addressBean.getTips(), depositInfo.getAsset(), fragment.selectedAddress.getChainName(), fragment.selectedAddress.isGreyDepositButton());
                fragment.showDepositAddress(fragment.selectedAddress.getAddress(), fragment.selectedAddress.getDestTag(), fragment.selectedAddress.isGreyDepositButton());
                break;
            }
            // Deposit token selection is single-select, then the chosen token is bound.
            case 1: {
                DepositCoinFragment fragment = (DepositCoinFragment) owner;
                DepositSyntheticInfo depositSyntheticInfo = (DepositSyntheticInfo) data;
                TokenAdapter tokenAdapter = (TokenAdapter) adapter;
                int i2 = DepositCoinFragment.DEFAULT_INDEX;
                fragment.getClass();
                Iterator it2 = depositSyntheticInfo.getUnderlyingToken().iterator();
                while (it2.hasNext()) {
                    ((DepositSyntheticInfo.UnderlyingToken) it2.next()).setCheck(false);
                }
                ((DepositSyntheticInfo.UnderlyingToken) depositSyntheticInfo.getUnderlyingToken().get(i)).setCheck(true);
                tokenAdapter.notifyDataSetChanged();
                fragment.bindUnderlyingToken((DepositSyntheticInfo.UnderlyingToken) depositSyntheticInfo.getUnderlyingToken().get(i));
                break;
            }
            // Withdraw token selection uses the same single-select rule.
            case 2: {
                WithdrawActivity withdrawActivity = (WithdrawActivity) owner;
                WithdrawSyntheticInfo withdrawSyntheticInfo = (WithdrawSyntheticInfo) data;
                TokenAdapter tokenAdapter2 = (TokenAdapter) adapter;
                int i3 = WithdrawActivity.DEFAULT_INDEX;
                withdrawActivity.getClass();
                Iterator it3 = withdrawSyntheticInfo.getUnderlyingToken().iterator();
                while (it3.hasNext()) {
                    ((WithdrawSyntheticInfo.UnderlyingToken) it3.next()).setCheck(false);
                }
                ((WithdrawSyntheticInfo.UnderlyingToken) withdrawSyntheticInfo.getUnderlyingToken().get(i)).setCheck(true);
                tokenAdapter2.notifyDataSetChanged();
                withdrawActivity.onUnderlyingTokenSelected(withdrawSyntheticInfo, (WithdrawSyntheticInfo.UnderlyingToken) withdrawSyntheticInfo.getUnderlyingToken().get(i));
                break;
            }
            // Covers action 3 and any other value, for the withdraw-address form.
            default: {
                WithdrawAddressAddActivity withdrawAddressAddActivity = (WithdrawAddressAddActivity) owner;
                WithdrawSyntheticInfo withdrawSyntheticInfo2 = (WithdrawSyntheticInfo) data;
                TokenAdapter tokenAdapter3 = (TokenAdapter) adapter;
                int i4 = WithdrawAddressAddActivity.DEFAULT_INDEX;
                withdrawAddressAddActivity.getClass();
                Iterator it4 = withdrawSyntheticInfo2.getUnderlyingToken().iterator();
                while (it4.hasNext()) {
                    ((WithdrawSyntheticInfo.UnderlyingToken) it4.next()).setCheck(false);
                }
                ((WithdrawSyntheticInfo.UnderlyingToken) withdrawSyntheticInfo2.getUnderlyingToken().get(i)).setCheck(true);
                tokenAdapter3.notifyDataSetChanged();
                withdrawAddressAddActivity.onUnderlyingTokenSelected(withdrawSyntheticInfo2, (WithdrawSyntheticInfo.UnderlyingToken) withdrawSyntheticInfo2.getUnderlyingToken().get(i));
                break;
            }
        }
    }
}
