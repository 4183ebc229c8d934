/*
 * Names the three search-history lists; getSaveType gives the save_type code stored and queried in
 * the searchhistory table.
 */
package io.garvotix.exchange.market.ui.favorite.util;

public enum SearchHistoryAction {
    MARKET_SEARCH_HISTORY(0),
    DEPOSIT_SEARCH_HISTORY(1),
    WITHDRAW_SEARCH_HISTORY(2);

    private int value;

    SearchHistoryAction(int value) {
        this.value = value;
    }

    public int getSaveType() {
        return value;
    }
}
