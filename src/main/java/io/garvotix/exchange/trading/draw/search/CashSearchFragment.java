/*
 * Specialises SearchFragment for the cash trading drawer by supplying a CashSearchAdapter and the
 * Trading_Cash draw type, which the base stores in onAttach.
 */
package io.garvotix.exchange.trading.draw.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.trading.draw.search.adapter.CashSearchAdapter;
import io.garvotix.exchange.trading.draw.util.DrawType;

public class CashSearchFragment
        extends SearchFragment {


    @Override
    public final BaseQuickAdapter newAdapter() {
        return new CashSearchAdapter();
    }

    @Override
    public final DrawType getDrawType() {
        return DrawType.Trading_Cash;
    }
}
