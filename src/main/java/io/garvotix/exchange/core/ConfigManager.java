/*
 * Lazily created singleton that keeps app settings in the MMKV store named config. It holds the
 * display currency, cached after its first load and defaulted by locale, along with the theme
 * model and a per-user choice of asset unit.
 */
package io.garvotix.exchange.core;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.account2.AccountStore;
import app.callback.StringUtils2;
import io.garvotix.library.core.language.LocalManageUtil;

public final class ConfigManager {

    public static ConfigManager instance;
    public final MMKV kv = MMKV.mmkvWithID("config");
    public String currency;
    public String assetCurrency;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public final String getCurrency() {
        // An empty or null cached value triggers a load, so the first call reads storage and later
        // calls return the cached field.
        if (TextUtils.isEmpty(currency)) {
            loadDefaultCurrency();
        }
        return currency;
    }

    public final int getThemeModel() {
        // Returns 1 when no theme_model value is stored.
        return kv.decodeInt("theme_model", 1);
    }


    //usd
    public final boolean isUsd() {
        // Reads the cached field only and does not load it, so before getCurrency runs it returns
        // false.
        return TextUtils.equals(currency, "usd");
    }

    public final boolean isNotUsd() {
        return !isUsd();
    }

    public final boolean isUsdtAsset() {
        if (TextUtils.isEmpty(assetCurrency)) {
            AccountStore accountStore = AccountStore.instance;
            String userId = accountStore.getUser() == null ? "" : accountStore.getUser().getUID();
            assetCurrency = kv.decodeString(StringUtils2.concat("asset_currency", userId));
        }
        // A missing or empty stored value counts as USDT; only currency_usdt or empty returns
        // true, so currency_btc returns false.
        return TextUtils.isEmpty(assetCurrency) || TextUtils.equals(assetCurrency, "currency_usdt");
    }

    /**
     * Stores the balance unit (USDT or BTC) under the same per-user key isUsdtAsset reads.
     */
    public final void setUsdtAsset(boolean usdt) {
        AccountStore accountStore = AccountStore.instance;
        String userId = accountStore.getUser() == null ? "" : accountStore.getUser().getUID();
        // Setting the cached field before writing lets isUsdtAsset return the new unit without
        // reading storage again.
        assetCurrency = usdt ? "currency_usdt" : "currency_btc";
        kv.encode(StringUtils2.concat("asset_currency", userId), assetCurrency);
    }


    public final void loadDefaultCurrency() {
        // The current field is the fallback when the key is absent; a value chosen below is not
        // written back to storage.
        currency = kv.decodeString("currency", currency);

        if (TextUtils.isEmpty(currency)) {
            if (LocalManageUtil.isSimplifiedChinese() || LocalManageUtil.isTraditionalChinese()) {
                currency = "cny";
            } else {
                currency = "usd";
            }
        }
    }


}
