/*
 * Collects unrelated static Android helpers: clipboard copies, masked balance text, colored spans,
 * random strings and a device identifier. It also holds fingerprint, biometric and network checks,
 * settings and installer intents, keyboard show and hide, locale and signature checks, and a click
 * debounce. Most methods are stateless and work through system services reached from the given
 * context or the application instance. The only shared mutable state is lastClickTime, which
 * isFastClick reads and writes.
 */
package io.garvotix.exchange.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.biometric.BiometricManager;
import androidx.core.content.FileProvider;

import app.display.Md5Utils;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.ConfigManager;
import app.callback.StringUtils2;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class Utils {

    public static String RANDOMSTR = "abcdefghijklmnopqrstuvwxyz";
    public static String RANDOMSTR_ALL = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int MIN_CLICK_DELAY_TIME = 1500;

    /**
     * Time of the previous isFastClick call in epoch ms. It starts at 0, so the first call is
     * never a fast click.
     */
    private static long lastClickTime;


    public static void copyStringText(CharSequence str, Context context) {
        android.content.ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        // The same text serves as both the clip label and its content.
        myClip = ClipData.newPlainText(str, str);
        cm.setPrimaryClip(myClip);
    }

    public static void copyText(TextView mTitle, Context context) {
        android.content.ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the view's text with leading and trailing whitespace trimmed.
        cm.setText(mTitle.getText().toString().trim());
    }

    public static void copyTranscationText(String mTitle, Context context) {
        android.content.ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(mTitle.trim());
    }

    public static String getBalanceHideString(boolean hide) {
        // With hide set, the mask gets an approximate-sign prefix: yen when ConfigManager reports
        // a non-USD setting, dollar otherwise. Without hide, only the four stars are returned.
        if (hide) {
            boolean isRMB = ConfigManager.getInstance().isNotUsd();
            return (isRMB ? "\u2248 \u00a5 " : "\u2248 $ ") + "****";
        }
        return "****";
    }

    public static SpannableString getColorSpan(String str, @ColorInt int color) {
        return getColorSpan(str, color, 0);
    }

    /**
     * Colors from start through the end of str; a start beyond str's length makes setSpan throw.
     */
    public static SpannableString getColorSpan(String str, @ColorInt int color, int start) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static int getRandom(int max) {
        // Rounds a value in [0, max), so results run from 0 to max inclusive; max 25 yields 0..25.
        return (int) Math.round(Math.random() * max);
    }

    public static String getRandomString(int length) {
        StringBuffer buffer = new StringBuffer();
        int range = RANDOMSTR.length();
        for (int i = 0; i < length; i++) {
            // range - 1 keeps the index inside the alphabet, giving 0..25 for the 26 letters.
            buffer.append(RANDOMSTR.charAt(getRandom(range - 1)));
        }
        return buffer.toString();
    }

    public static String getRandomString2(int length) {
        StringBuffer buffer = new StringBuffer();
        int range = RANDOMSTR_ALL.length();
        for (int i = 0; i < length; i++) {
            buffer.append(RANDOMSTR_ALL.charAt(getRandom(range - 1)));
        }
        return buffer.toString();
    }

    public static final String getDeviceId(Context context) {
        String deviceId = Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // Falls back to an MD5 of the pseudo ID when the setting is empty, null, or the literal
        // text "null" in any case.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Md5Utils.md5String(getUniquePsuedoID());
        } else if (deviceId.equalsIgnoreCase("null")) {
            deviceId = Md5Utils.md5String(getUniquePsuedoID());
        }
        return deviceId;
    }


    public static String getUniquePsuedoID() {
        // Builds "35" followed by 13 digits, each the length of one Build field mod 10. A
        // 7-character MODEL, for example, adds the digit 7.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);

        //获取手机的系统序列号
        try {
            // SERIAL is read by reflection. Any failure, such as the field being absent or its
            // value null, uses a fixed number as the low half of the UUID instead.
            String serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            // The two String hashCodes become the high and low 64 bits of the UUID, so equal
            // inputs always give the same ID.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // 取不到序列号时使用固定值
            return new UUID(m_szDevIDShort.hashCode(), -905839116).toString();
        }

    }


    @Deprecated
    public static boolean checkFingerprint(Context context) {
        // Both managers are fetched by class, which needs API 23. The checks below return false at
        // the first missing piece, so true means hardware is present, the lock screen is secure
        // and at least one fingerprint is enrolled.
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);

        if (fingerprintManager == null) {
            return false;
        }

        if (!fingerprintManager.isHardwareDetected()) {
            return false;
        }

        if (keyguardManager == null) {
            return false;
        }

        if (!keyguardManager.isKeyguardSecure()) {
            return false;
        }

        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return false;
        }

        return true;
    }

    public static int getNetWorkType(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns the ConnectivityManager type constant of the active network only when it is
            // available. A null context, no active network or an unavailable one all give -1.
            NetworkInfo active = manager.getActiveNetworkInfo();
            if (active != null) {
                if (active.isAvailable()) {
                    return active.getType();
                }
            }
        }
        return -1;
    }


    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            //noinspection ConstantConditions
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //noinspection ConstantConditions
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                // Reports availability, not an established connection; no active network gives
                // false.
                return ni.isAvailable();
            }
        }
        return false;
    }

    public static void goNotificationSetting(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // The package and uid are supplied under both the platform extra names and the
            // app_package/app_uid names.
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            //普通跳转
            Intent intent = new Intent();
            // If the notification screen cannot be started, the exception is printed and the app's
            // details screen opens instead. Any exception from this second start propagates.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    public static void hideKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) BMApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideKeyBoard(Dialog dialog) {
        InputMethodManager imm = (InputMethodManager) BMApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the dialog's window decor exists, in which case there
        // is nothing to hide.
        View view = dialog.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when an input method is active and a focused view with a window token exists.
        // HIDE_NOT_ALWAYS leaves alone a keyboard the user opened explicitly.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) BMApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
// 显示软键盘
        imm.showSoftInput(editText, 0);
    }


    /**
     * 检测当前默认输入法是否为第三方输入法
     */

    public static boolean isUsingCustomInputMethod(Context context) {
        boolean using = false;
        InputMethodManager mInputdMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> mInputdMethodList = mInputdMethodManager.getEnabledInputMethodList();
        int ListSize = mInputdMethodList.size();
        for (int i = 0; i < ListSize; ++i) {
            InputMethodInfo mInputdMethodInfo = mInputdMethodList.get(i);
            // Finds the enabled input method whose id equals the default-input-method setting. The
            // result is true only if that method is not a system app, and false if none matches.
            if (mInputdMethodInfo.getId().equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
                using = (mInputdMethodInfo.getServiceInfo().applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
                break;
            }
        }
        return using;
    }


    public static void install(Context context, String url) {
        LogUtil.e("install", url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(url);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "io.fubit.exchange.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Only the language code is checked, so any region of Chinese counts.
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    public static boolean isAsd(String str) {
        // The comparison ignores case; null gives false.
        if ("asd".equalsIgnoreCase(str))
            return true;
        else
            return false;
    }

    public static final String printBundle(Bundle bundle) {
        if (bundle == null) return "";
        Set<String> set = bundle.keySet();
        StringBuffer sb = new StringBuffer();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each entry is built from the key, ':' and the value, and entries are appended with
            // nothing between them, in keySet order.
            sb.append(StringUtils2.builderOf(key, ":").append(bundle.get(key)).toString());
        }

        return sb.toString();
    }

    /**
     * 校验安装包签名
     *
     * @param application
     * @return
     */
    public static boolean isReallyApk(Application application) {
        try {
            // On API 28 and up, the certificate history is read from signingInfo. The first
            // certificate's MD5 hex must equal the fixed digest, and any exception gives false.
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signatures = packageInfo.signingInfo.getSigningCertificateHistory();
            } else {
                signatures = packageInfo.signatures;
            }
            if (null == signatures || signatures.length < 1) {
                return true;
            }
            return TextUtils.equals(Md5Utils.md5Bytes(signatures[0].toByteArray()), "53a92520e013cb4827d079cdca201734");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否可以使用生物识别
     *
     * @param context
     * @return
     */
    public static boolean isCanBiometric(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        // Only BIOMETRIC_SUCCESS counts, so missing hardware, nothing enrolled or an unavailable
        // sensor all give false.
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // Example: calls at 0 ms and 1000 ms make the second a fast click (1000 < 1500), but a
        // third call at 2600 ms is not one (1600 >= 1500). The stamp updates on every call, so
        // steady taps under 1.5 s apart stay fast.
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 程序是否在后台运行
     */
    public static boolean isRunBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Looks at the process named after the package. Only IMPORTANCE_BACKGROUND counts, and
            // a missing process gives false.
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }
        return false;
    }

    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) {
            return "";
        }
        int i = source.length();
        // 从末尾向前跳过空白字符
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }
        return source.subSequence(0, i + 1);
    }


}
