/*
 * Supplies a single-tab refund history pager. Its one page is an InviteHistroyFragment for
 * InviteType.ALL with the given page type, titled with the same "all" sort label the other pagers
 * use for their first tab.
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

public class TabInviteRefundHistoryAdapter extends FragmentPagerAdapter {

    public final InvitePageType pageType;
    public final Context context;

    public TabInviteRefundHistoryAdapter(FragmentManager manager, Context context, InvitePageType pageType) {
        super(manager);
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // position is ignored, because getCount returns 1 and the pager therefore only asks for
        // position 0.
        return context.getResources().getString(R.string.app_sort_all);
    }

    @Override
    public final Fragment getItem(int position) {
        return InviteHistroyFragment.newInstance(InviteType.ALL, pageType);
    }
}
