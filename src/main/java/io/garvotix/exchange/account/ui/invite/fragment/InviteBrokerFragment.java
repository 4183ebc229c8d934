/*
 * Broker version of the invite screen. When its view is created, it puts InviteBrokerInfoFragment
 * in invite_container, takes the InviteViewModel shared with the host activity and calls
 * fetchInviteRecords. For a logged-in account it also requests the broker rebate ratio and summary
 * into the view model's LiveData fields. showInviteCodes and showJoinCodes open the invite-code
 * bottom sheet from the loaded records and differ only in the index given to the selection
 * listener. The two history methods start InviteHistoryActivity.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import listener.ValueDialogListener;

import app.datastate.DataResult;

import app.account2.AccountStore;

import app.network.ApiClientHolder;

import app.api.AuthReferralApi;

import io.garvotix.exchange.account.ui.invite.activity.InviteHistoryActivity;
import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;

import java.io.Serializable;
import java.util.List;

public class InviteBrokerFragment extends BaseInviteFragment {

    public static final int defaultIndex2 = 0x0;
    /**
     * Assigned after super.onViewCreated, so it is still null while the base class calls
     * updateHeaderVisibility, which uses only binding.
     */
    public InviteViewModel viewModel;

    @Override
    public final void showInviteCodes() {
        showBrokerInviteCodes(defaultIndex2 + 1);
    }

    @Override
    public final void openInviteHistory() {
        Activity activity = getHostActivity();
        InvitePageType type = InvitePageType.INVITE;
        Intent intent = new Intent(activity, InviteHistoryActivity.class);
        intent.putExtra("type", type);
        // Both counts are passed as empty strings, so the extras are present on every intent this
        // method builds.
        intent.putExtra("refereeCount", "");
        intent.putExtra("totRffRefereeCount", "");
        activity.startActivity(intent);
    }

    @Override
    public final void updateHeaderVisibility() {
        // The broker screen hides the join row; the base class calls this at the end of its
        // onViewCreated.
        binding.layoutInviteJoin.setVisibility(View.GONE);
    }

    @Override
    public final void showJoinCodes() {
        showBrokerInviteCodes(defaultIndex2);
    }

    @Override
    public final void openRebateHistory() {
        InviteHistoryActivity.start(getHostActivity(), InvitePageType.REBATE, true);
    }

    public final void showBrokerInviteCodes(int index) {
        // 从当前 ViewModel 中获取数据列表
        DataResult result = (DataResult) viewModel.inviteRecords.getValue();
        // Nothing opens until fetchInviteRecords has delivered data, so an earlier tap does
        // nothing.
        if (result == null || result.data == null) {
            return;
        }

        List list = (List) result.data;
        // 2. 创建 Bundle 并存入列表数据
        Bundle bundle = new Bundle();
        // The sheet reads this key in onAttach, so the two names must match.
        bundle.putSerializable(
                "brokerInviteCodeList",
                (Serializable) list
        );

        // 3. 创建 DialogFragment 实例，设置参数
        BrokerInviteCodeBottomDailogFragment fragment =
                new BrokerInviteCodeBottomDailogFragment();
        fragment.setArguments(bundle);

        // 4. 设置选择监听器
        fragment.selectionListener = new ValueDialogListener(index, 1, this);

        // 5. 使用子 FragmentManager 显示 DialogFragment
        fragment.show(
                getChildFragmentManager(),
                "BrokerInviteCodeBottomDailogFragment"
        );
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Fragment fragment = new InviteBrokerInfoFragment();
        fragment.setArguments(new Bundle());
        // replace removes any InviteBrokerInfoFragment already in the container, so it holds only
        // one.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.invite_container, fragment)
                .commit();

        // Activity scope lets other fragments of the same activity see the same inviteRecords and
        // broker LiveData.
        viewModel = new ViewModelProvider(getHostActivity()).get(InviteViewModel.class);
        viewModel.fetchInviteRecords();

        // 仅登录后请求
        AccountStore accountStore = AccountStore.instance;
        // Each request is sent only for a logged-in account; for a guest neither call is made.
        if (accountStore.isLoggedIn()) {
            MutableLiveData data = viewModel.brokerRebateRatio;
            // createObserver routes each response into its own LiveData: the ratio into
            // brokerRebateRatio and the summary into brokerRebateSummary.
            ApiClientHolder.createService(AuthReferralApi.class).getBrokerRebateRatio()
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(viewModel.createObserver(data));
        }
        if (accountStore.isLoggedIn()) {
            MutableLiveData data = viewModel.brokerRebateSummary;
            ApiClientHolder.createService(AuthReferralApi.class).getBrokerRebateSummary()
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(viewModel.createObserver(data));
        }
    }
}
