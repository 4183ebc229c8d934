/*
 * Routes the outcome of an Rx call to LiveData and picks one of two behaviours by mode. Mode 0
 * serves GA binding: a result map holding "key" becomes a bundle that may also carry email and SMS
 * codes, posted to the view model's keyLiveData, and errors go to the same field. Any other mode
 * treats target as a MutableLiveData and wraps both results and errors in a FlagResult carrying
 * the boolean extra. Each subscription is handed to the view model's addDispos.
 */
package bind2;

import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.datastate.DataResult;
import app.datastate.FlagResult;

import app.dialog.BaseObserver;

import io.garvotix.exchange.utils.CommonHelpers;

import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public final class BindResultObserver extends BaseObserver {
    public final int mode;
    public final AutoDisposViewModel viewModel;
    /**
     * In mode 0 this is the email code string; otherwise it is the MutableLiveData that receives
     * FlagResult values.
     */
    public final Object target;
    /**
     * In mode 0 this is the SMS code string; otherwise it is a Boolean copied into each
     * FlagResult.
     */
    public final Object extra;

    public BindResultObserver(AutoDisposViewModel viewModel, Object target, Object extra, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (mode) {
            case 0:
                Map<String, Object> res = (Map<String, Object>) data;
                if (res.containsKey("key")) {
                    BaseBundle args = CommonHelpers.stringBundle("key", (String) res.get("key"));
                    String emailCode = (String) target;
                    // A null or empty code is left out of the bundle, so only codes the caller
                    // supplied are forwarded.
                    if (!TextUtils.isEmpty(emailCode)) {
                        args.putString("emailCode", emailCode);
                    }
                    String smsCode = (String) extra;
                    if (!TextUtils.isEmpty(smsCode)) {
                        args.putString("smsCode", smsCode);
                    }
                    ((GABindViewmodel) viewModel).keyLiveData.setValue(new DataResult(args));
                } else {
                    // A map without "key" is reported as an error with code -1 rather than sent as
                    // a bundle with no key.
                    CommonHelpers.postError(-1, "key is null", ((GABindViewmodel) viewModel).keyLiveData);
                }
                break;
            default:
                ((MutableLiveData) target).postValue(new FlagResult(data, (boolean) extra));
                break;
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (mode) {
            case 0:
                CommonHelpers.postError(code, msg, ((GABindViewmodel) viewModel).keyLiveData);
                break;
            default:
                ((MutableLiveData) target).setValue(new FlagResult(code, msg, (boolean) extra));
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Both branches run the base handler first and then register the disposable with the view
        // model; mode 0 differs only by its cast.
        switch (mode) {
            case 0:
                super.onSubscribe(d);
                ((GABindViewmodel) viewModel).addDispos(d);
                break;
            default:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                break;
        }
    }
}
