package io.garvotix.exchange.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.datastate.DataResult;

/**
 * Small helpers shared by the app. postError and postLoading put a DataResult into a LiveData:
 * postError an error with the server's code and text, postLoading a fresh loading result so
 * observers reset before a request starts. Both use setValue, so they run on the main thread.
 * stringBundle makes the one-entry argument bundle {key: value} that screens are started with.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static void postError(int code, String msg, MutableLiveData liveData) {
        liveData.setValue(new DataResult(code, msg));
    }

    /** Shows the string resId, resolved through owner's resources, in textView. */
    public static void setTextRes(View owner, int resId, TextView textView) {
        textView.setText(owner.getResources().getString(resId));
    }

    public static void postLoading(MutableLiveData liveData) {
        liveData.setValue(new DataResult());
    }

    public static Bundle stringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
