/*
 * Holds two asset lists and totals the USDT value of the first. totalValueUsdt walks assets,
 * multiplies each cash account's total amount by the asset's USDT price with DecimalUtil, and sums
 * the products as a double. otherAssets is only stored.
 */
package balance.summary;

import android.text.TextUtils;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public final class AssetSummary {
    public final List assets;
    public final List otherAssets;

    public AssetSummary(List assets, List otherAssets) {
        this.assets = assets;
        this.otherAssets = otherAssets;
    }

    public final Double totalValueUsdt() {
        // A null or empty list gives null. A non-empty list where no asset qualifies gives 0.0, so
        // callers can tell "no data" from "zero value".
        if (assets == null || assets.isEmpty()) {
            return null;
        }
        double val = 0.0d;

        for (Iterator iterator = assets.iterator(); iterator.hasNext(); iterator = iterator) {
            NewCoinAsset coinAsset = (NewCoinAsset) iterator.next();
            NewCoinAsset.CashAccount cashAccount = coinAsset.getCashAccount();

            if (cashAccount != null) {
                String token = coinAsset.getPriceInUSDT();
                String balance = cashAccount.totalAmount;

                // An asset is skipped unless it has a cash account and both the amount and the
                // price strings are non-empty.
                if (!TextUtils.isEmpty(balance)) {
                    if (!TextUtils.isEmpty(token)) {
                        // Example: amount "1.5" times price "2" adds 3.0, and a second asset at
                        // "10" times "1" brings the total to 13.0.
                        BigDecimal multiply = DecimalUtil.mulForBigDecimal(balance, token);
                        val = DecimalUtil.add(val, multiply.doubleValue());
                    }
                }
            }
        }
        return val;
    }
}
