/*
 * Connects an Rx request to a view model's MutableLiveData. Each subscription's Disposable is
 * passed to viewModel.addDispos, and failures are posted as errors through
 * CommonHelpers.postError. Successes are wrapped in a DataResult. The kind field only changes the
 * success path; subscribing and failure handling are the same for every kind.
 */
package app.callback2;

import androidx.lifecycle.MutableLiveData;

import app.dialog.BaseObserver;
import app.datastate.DataResult;

import io.garvotix.exchange.utils.CommonHelpers;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.disposables.Disposable;

public final class HttpResultObserver extends BaseObserver {

    public final MutableLiveData liveData;
    public final AutoDisposViewModel viewModel;
    public final int kind;

    public HttpResultObserver(AutoDisposViewModel viewModel, MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Both branches call super.onSubscribe first and then hand the Disposable to the view
        // model, so any kind gets the same registration.
        switch (kind) {
            case 0:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                break;
            default:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                break;
        }

    }

    @Override
    public final void onFailure(int default_code, String errorMsg) {
        switch (kind) {
            case 0:
                // Every failure goes to liveData through CommonHelpers.postError, whatever the kind.
                CommonHelpers.postError(default_code, errorMsg, liveData);
                break;
            default:
                CommonHelpers.postError(default_code, errorMsg, liveData);
                break;
        }

    }

    @Override
    public final void onSuccess(Object t) {
        switch (kind) {
            case 0:
                // Kind 0 accepts any result type. A BaseHttpResult whose isSuccess() is false
                // becomes an error DataResult carrying its code and message, while a successful
                // one is wrapped as data.
                if (t instanceof BaseHttpResult) {
                    BaseHttpResult baseHttpResult = (BaseHttpResult) t;
                    if (baseHttpResult.isSuccess()) {
                        liveData.setValue(new DataResult(t));
                    } else {
                        liveData.setValue(new DataResult(baseHttpResult.code, baseHttpResult.message));
                    }
                } else {
                    // Results that are not a BaseHttpResult use postValue, which may be called
                    // from any thread and is delivered on the main thread later. The setValue
                    // calls above must run on the main thread.
                    liveData.postValue(new DataResult(t));
                }
                break;
            default:
                // Other kinds cast without checking. A result that is not a BaseHttpResult throws
                // ClassCastException here, and a null result throws NullPointerException at
                // isSuccess().
                BaseHttpResult baseHttpResultEntity = (BaseHttpResult) t;
                if (baseHttpResultEntity.isSuccess()) {
                    liveData.setValue(new DataResult(baseHttpResultEntity));
                } else {
                    liveData.setValue(new DataResult(baseHttpResultEntity.code, baseHttpResultEntity.message));
                }
                break;
        }

    }

}
