package com.geetest.sdk.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.datastate.DataResult;

/**
 * Small helpers the app calls under this name (not part of the captcha SDK). m and n put a
 * DataResult into a LiveData: m an error with the server's code and text, n a fresh loading
 * result so observers reset before a request starts. Both use setValue, so they run on the main
 * thread. d makes the one-entry argument bundle {key: value} that screens are started with.
 */
public final class a_2 {
    private a_2() {
    }

    public static void m(int code, String msg, MutableLiveData liveData) {
        liveData.setValue(new DataResult(code, msg));
    }

    /** Shows the string resId, resolved through owner's resources, in textView. */
    public static void p(View owner, int resId, TextView textView) {
        textView.setText(owner.getResources().getString(resId));
    }

    public static void n(MutableLiveData liveData) {
        liveData.setValue(new DataResult());
    }

    public static Bundle d(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Null check of a value the caller goes on to use: throws NullPointerException when it is
     * null.
     */
    public static void r(Object value) {
        java.util.Objects.requireNonNull(value);
    }
}
