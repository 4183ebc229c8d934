/*
 * Plain serializable holder for one asset's balance figures, all kept as strings; only the
 * available and total amounts have getters.
 */
package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;

public class Balance implements Serializable {

    public String btcValue;
    public String availableBalance;
    public String totalBalance;
    public String asset;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

}
