/*
 * Supplies a three-tab pager for invitation history, covering all invitees, those who have traded
 * and those who have not. Each tab is an InviteHistroyFragment built for the matching InviteType,
 * and every tab shares the page type given to the constructor. The traded and not-traded titles
 * carry counts built from the two count strings.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.garvotix.exchange.account.ui.invite.entity.InvitePageType;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;
import io.fubit.exchange.R;

public class TabInviteHistoryAdapter extends FragmentPagerAdapter {

    public final InvitePageType pageType;
    public final Context context;
    /**
     * The counts are kept as strings and are parsed only when a title is built. The titles treat
     * an empty or null traded count as "no count".
     */
    public final String totalInviteCount, tradedInviteCount;

    public TabInviteHistoryAdapter(FragmentManager manager, Context context, InvitePageType pageType, String totalInviteCount, String tradedInviteCount) {
        super(manager);
        this.context = context;
        this.pageType = pageType;
        this.totalInviteCount = totalInviteCount;
        this.tradedInviteCount = tradedInviteCount;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getResources().getString(R.string.app_sort_all);
        } else if (position == 1) {
            // With an empty or null traded count the title has no suffix; otherwise the count is
            // appended in parentheses, e.g. "4" gives "(4)".
            if (TextUtils.isEmpty(tradedInviteCount)) {
                return context.getResources().getString(R.string.app_invite_has_traded);
            } else {
                return context.getResources().getString(R.string.app_invite_has_traded) + "(" + tradedInviteCount + ")";
            }
        } else {
            // The not-traded count is not stored but derived as total minus traded, so total "10"
            // and traded "4" end the title in "(6)". When the traded count is present, both
            // strings must parse as ints.
            if (TextUtils.isEmpty(tradedInviteCount)) {
                return context.getResources().getString(R.string.app_invite_not_trade);
            } else {
                return context.getResources().getString(R.string.app_invite_not_trade) + "(" + (Integer.parseInt(totalInviteCount) - Integer.parseInt(tradedInviteCount)) + ")";
            }
        }
    }

    @Override
    public final Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position in
        // the FragmentManager. Positions must therefore keep the same mapping as getPageTitle: 0
        // ALL, 1 TRADED, 2 NOTTRADE.
        if (position == 0) {
            return InviteHistroyFragment.newInstance(InviteType.ALL, pageType);
        } else if (position == 1) {
            return InviteHistroyFragment.newInstance(InviteType.TRADED, pageType);
        } else {
            return InviteHistroyFragment.newInstance(InviteType.NOTTRADE, pageType);
        }
    }
}
