/*
 * Stand-in for the liveness/KYC SDK's entry checks (com.ixrerex.sdk.IxrerexSDK; the SDK has no public
 * artifact), which the KYC screen runs before starting the scan screen. The liveness scan films the
 * user's face, so the camera permission is the one it requires. The stand-in scan needs no native
 * library or special hardware, so every device is a supported platform.
 */
package com.ixrerex.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class IxrerexSDK {
    private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA};

    private IxrerexSDK() {
    }

    public static boolean isSupportedPlatform(Context context) {
        return true;
    }

    public static boolean hasAllRequiredPermissions(Context context) {
        return getMissingPermissions(context).length == 0;
    }

    /** The required permissions not granted yet. */
    public static String[] getMissingPermissions(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
