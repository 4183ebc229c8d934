/*
 * Checks AssetSummary.totalValueUsdt on hand-built NewCoinAsset lists: each expected total is the
 * sum of cash total times USDT price, assets lacking a cash account or a price are skipped, and an
 * empty list yields null rather than zero.
 */
package balance.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.garvotix.exchange.balance.entity.NewCoinAsset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Asset valuation: the spot total in USDT is the sum of each cash total times its price. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AssetSummaryTest {

    private static NewCoinAsset asset(String code, String total, String price) {
        NewCoinAsset a = new NewCoinAsset();
        a.assetCode = code;
        a.priceInUSDT = price;
        // A null total leaves cashAccount unset, which is how these tests build an asset with no
        // cash account.
        if (total != null) {
            a.cashAccount = new NewCoinAsset.CashAccount();
            a.cashAccount.totalAmount = total;
        }
        return a;
    }

    @Test
    public void totalIsTheSumOfAmountTimesPrice() {
        List<NewCoinAsset> assets = Arrays.asList(asset("BTC", "0.5", "43000"), asset("USDT", "1000", "1"), asset("ETH", "2", "2300.5"));
        // 0.5 × 43000 = 21500, 1000 × 1 = 1000 and 2 × 2300.5 = 4601 add up to 27101.
        assertEquals(27101.0, new AssetSummary(assets, new ArrayList()).totalValueUsdt(), 1e-9);
    }

    @Test
    public void assetsWithoutCashAccountOrPriceAreLeftOut() {
        // BTC has no cash account and XYZ no price, so only USDT counts: 3 × 1 = 3.
        List<NewCoinAsset> assets = Arrays.asList(asset("BTC", null, "43000"), asset("XYZ", "10", null), asset("USDT", "3", "1"));
        assertEquals(3.0, new AssetSummary(assets, new ArrayList()).totalValueUsdt(), 1e-9);
    }

    @Test
    public void noAssetsGiveNoTotal() {
        assertNull(new AssetSummary(new ArrayList(), new ArrayList()).totalValueUsdt());
    }
}
