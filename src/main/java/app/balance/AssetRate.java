/*
 * Pairs one asset response with one rate entity in a single immutable holder, so both can be
 * passed as one value.
 */
package app.balance;

import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.market.entity.RateEntity;

public final class AssetRate {
    public final BmxAssetResponse asset;
    public final RateEntity rate;

    public AssetRate(
            final BmxAssetResponse asset,
            final RateEntity rate
    ) {
        this.asset = asset;
        this.rate = rate;
    }
}
