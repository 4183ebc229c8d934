/*
 * Lists the two futures margin modes, each holding a lowercase name string; isCrossMargin and
 * isIsolated test that name with TextUtils.equals, not the enum identity.
 */
package io.garvotix.exchange.trading.ui.futures.util;

import android.text.TextUtils;

public enum MarginType {
    /**
     * 全仓
     */
    CROSSED("crossed"),
    /**
     * 逐仓
     */
    ISOLATED("isolated");

    public final String marginName;

    public boolean isCrossMargin() {
        return TextUtils.equals(this.marginName, "crossed");
    }

    public boolean isIsolated() {
        return TextUtils.equals(this.marginName, "isolated");
    }

    private MarginType(String str) {
        this.marginName = str;
    }
}
