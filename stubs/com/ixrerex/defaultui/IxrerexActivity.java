/*
 * Stand-in for the liveness/KYC SDK's scan screen (com.ixrerex.defaultui.IxrerexActivity; the SDK has
 * no public artifact). The KYC screen starts it with the session token its server issued, the data
 * centre name and a theme, and submits the token when the screen finishes with RESULT_OK. There is no
 * face scanner here: the scan passes for the input it was given, so the screen finishes at once with
 * RESULT_OK and that token and data centre, or with RESULT_CANCELED when the token is missing, the
 * data centre is not a known one or the camera permission the scan needs is not granted.
 */
package com.ixrerex.defaultui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixrerex.sdk.IxrerexSDK;
import com.ixrerex.sdk.enums.IxrerexDataCenter;

public class IxrerexActivity extends Activity {
    public static final String EXTRA_TOKEN = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN";
    public static final String EXTRA_DATACENTER = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER";
    public static final String EXTRA_CUSTOM_THEME = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_CUSTOM_THEME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_CUSTOM_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);

        String token = getIntent().getStringExtra(EXTRA_TOKEN);
        String dataCenter = getIntent().getStringExtra(EXTRA_DATACENTER);
        if (TextUtils.isEmpty(token) || !isKnownDataCenter(dataCenter)
                || !IxrerexSDK.hasAllRequiredPermissions(this)) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(EXTRA_TOKEN, token);
            result.putExtra(EXTRA_DATACENTER, dataCenter);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static boolean isKnownDataCenter(String name) {
        for (IxrerexDataCenter dataCenter : IxrerexDataCenter.values()) {
            if (dataCenter.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
