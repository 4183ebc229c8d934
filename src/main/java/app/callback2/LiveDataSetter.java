/*
 * Rx Consumer that wraps each received value in a DataResult and sets it on liveData. Kind 0 casts
 * the value to a List; other kinds keep it as a single object.
 */
package app.callback2;

import androidx.lifecycle.MutableLiveData;

import app.datastate.DataResult;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class LiveDataSetter implements Consumer {
    public final int kind; // 0:列表  其他:类
    public final MutableLiveData liveData;

    public LiveDataSetter(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0:
                List tts = (List) t;
                // A null value returns before liveData is touched, so observers keep the previous
                // value. setValue requires the main thread.
                if (tts == null) return;
                liveData.setValue(new DataResult(tts));
                break;
            default:
                if (t == null) return;
                liveData.setValue(new DataResult(t));
                break;
        }
    }

}
