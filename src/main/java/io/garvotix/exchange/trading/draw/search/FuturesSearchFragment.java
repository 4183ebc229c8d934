/*
 * Specialises SearchFragment for the futures drawer by supplying a FuturesSearchAdapter and the
 * Futures draw type, which the base reads once in onAttach and keeps in drawType.
 */
package io.garvotix.exchange.trading.draw.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.trading.draw.search.adapter.FuturesSearchAdapter;
import io.garvotix.exchange.trading.draw.util.DrawType;

public class FuturesSearchFragment
        extends SearchFragment {


    @Override
    public final BaseQuickAdapter newAdapter() {
        return new FuturesSearchAdapter();
    }

    @Override
    public final DrawType getDrawType() {
        return DrawType.Futures;
    }
}
