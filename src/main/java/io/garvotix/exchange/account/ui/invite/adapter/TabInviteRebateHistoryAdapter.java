/*
 * Supplies a three-tab pager for broker rebate history, split into all, cash and futures records.
 * Each tab is a broker instance of InviteHistroyFragment for the matching InviteType. The page
 * type and the showContributions flag are passed unchanged to every tab.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;
import io.fubit.exchange.R;

public class TabInviteRebateHistoryAdapter extends FragmentPagerAdapter {

    public final InvitePageType pageType;
    public final Context context;
    /**
     * Only forwarded to each tab's fragment; the adapter itself never reads it for titles or
     * counts.
     */
    public final boolean showContributions;

    public TabInviteRebateHistoryAdapter(FragmentManager manager, Context context, InvitePageType pageType, boolean showContributions) {
        super(manager);
        this.context = context;
        this.pageType = pageType;
        this.showContributions = showContributions;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Every position other than 0 and 1 falls to the futures title. Because getCount returns
        // 3, the pager asks only for positions 0 to 2.
        if (position == 0) {
            return context.getResources().getString(R.string.app_sort_all);
        } else if (position == 1) {
            return context.getResources().getString(R.string.app_staking_cash);
        } else {
            return context.getResources().getString(R.string.app_tab_futures);
        }
    }

    @Override
    public final Fragment getItem(int position) {

        // Order must match getPageTitle: 0 ALL, 1 CASH, 2 FUTURES. A cached fragment is reused for
        // its position, so a mismatch would pair a title with the wrong records.
        if (position == 0) {
            return InviteHistroyFragment.newBrokerInstance(InviteType.ALL, pageType, showContributions);
        } else if (position == 1) {
            return InviteHistroyFragment.newBrokerInstance(InviteType.CASH, pageType, showContributions);
        } else {
            return InviteHistroyFragment.newBrokerInstance(InviteType.FUTURES, pageType, showContributions);
        }
    }
}
