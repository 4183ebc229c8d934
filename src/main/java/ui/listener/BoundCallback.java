/*
 * Serves three unrelated callbacks from one object that holds three untyped slots: a search filter
 * over a sort list, a button handler that opens the withdraw screen, and a critical section that
 * stores a transport event and then schedules its upload. Each callback casts first, second and
 * third to its own types. An instance therefore works only for the callback whose argument types
 * it was built with, and calling another with non-matching objects throws ClassCastException. The
 * slots are final and set once in the constructor, and no other state is kept between calls.
 */
package ui.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.text.model.ButtonClickListener;

import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.NameUtil;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.adapter.SortListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import market.MarketSortComparators;

import app.search.SearchListener;

import sort.SortItem;

public final class BoundCallback implements SynchronizationGuard.CriticalSection, ButtonClickListener, SearchListener {
    public final Object first;
    public final Object second;
    public final Object third;


    public BoundCallback(Object f, Object s, Object t) {
        this.first = f;
        this.second = s;
        this.third = t;
    }

    @Override
    public final void onSearchTextChanged(String key) {


        // In this callback the slots are the full item list, the adapter that shows the current
        // view of it, and the empty-state view.
        List<SortItem> sortList = (List<SortItem>) first;

        SortListAdapter sortListAdapter = (SortListAdapter) second;

        EmptyLayout mEmptyLayout = (EmptyLayout) third;

        // An empty or null key restores the full list, and this branch reads index 0, so the list
        // must not be empty.
        if (TextUtils.isEmpty(key)) {

            if (sortList.get(0).selected) {

                for (int i = sortList.size() - 1; i >= 0; i--) {

                    if (sortList.get(i).selected) {

                        sortList.get(0).selected = false;

                        break;
                    }

                }
            }

            sortListAdapter.setNewData(sortList);

        } else {

            List<SortItem> list = new ArrayList<>();

            // An item matches when the key is a case-insensitive substring of its name, so "bt"
            // keeps "BTC". An item that fails this is still kept when NameUtil maps the key to
            // "USD" and the item's name is exactly "USD".
            for (SortItem item : sortList) {

                if (item.name.toLowerCase().contains(key.toLowerCase())) {

                    list.add(item);

                } else if (TextUtils.equals(NameUtil.DCDPtoUSD(key), "USD") && TextUtils.equals(item.name, "USD")) {

                    list.add(item);
                }
            }

            // Filtered results are sorted with unRankComparator before display, while the
            // empty-key branch keeps the list's own order.
            Collections.sort(list, MarketSortComparators.unRankComparator);

            sortListAdapter.setNewData(list);
        }

        // Visibility follows what the adapter now holds, so both branches share this check; with
        // no rows, the no-result view is shown.
        if (sortListAdapter.getData().size() > 0) {

            mEmptyLayout.setVisibility(View.GONE);

        } else {

            mEmptyLayout.setVisibility(View.VISIBLE);

            mEmptyLayout.showNoSearchResult();
        }
    }

    @Override
    public final void onButtonClick() {
        // In this callback the slots are the add-address activity, the chosen address and its
        // destination tag.
        WithdrawAddressAddActivity activity = (WithdrawAddressAddActivity) (this.first);

        String address = (String) (this.second);

        String destTag = (String) (this.third);

        // The dialog tagged "SampleDialogFragment" is dismissed only if it is currently attached
        // to the fragment manager.
        SampleDialogFragment fragment = (SampleDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SampleDialogFragment");
        if (fragment != null) {
            fragment.dismiss();
        }

        Intent intent = new Intent(activity, WithdrawActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing WithdrawActivity in the task is reused and the
        // activities above it are finished, so the add-address screen does not stay on the back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("address", address);
        intent.putExtra("dest_tag", destTag);
        intent.putExtra("parent_asset_code", activity.parentAssetCode);
        intent.putExtra("asset_code", activity.assetCode);
        // The cast picks the String overload of putExtra, so an explicit null asset name is
        // stored.
        intent.putExtra("asset_name", (String) null);
        intent.putExtra("chain_name", activity.chain.getChainName());
        activity.startActivity(intent);
    }

    @Override
    public final Object execute() {

        // In this callback the slots are the scheduler, the target transport context and the event
        // to send.
        DefaultScheduler scheduler = (DefaultScheduler) (this.first);

        TransportContext tc = (TransportContext) (this.second);

        EventInternal ei = (EventInternal) (this.third);

        return persistAndSchedule(scheduler, tc, ei);
    }

    /** The scheduler's critical section: stores the event, then schedules its upload once. */
    private static Object persistAndSchedule(DefaultScheduler scheduler, TransportContext tc, EventInternal ei) {
        try {
            // The scheduler's event store and work scheduler are private, so each call reads them
            // by reflection; a field missing under these names throws NoSuchFieldException, which
            // is rethrown below.
            java.lang.reflect.Field store = DefaultScheduler.class.getDeclaredField("eventStore");
            java.lang.reflect.Field work = DefaultScheduler.class.getDeclaredField("workScheduler");
            store.setAccessible(true);
            // The event is written to the store first, and only then is upload work for its
            // context scheduled, with 1 as the int argument.
            work.setAccessible(true);
            ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) store.get(scheduler)).persist(tc, ei);
            ((com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler) work.get(scheduler)).schedule(tc, 1);
            return null;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked IllegalStateException, because execute
            // declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
