/*
 * Observer for the password update view model's requests. Mode 0 sends every outcome to
 * primaryResult, and any other mode sends it to secondaryResult. For both modes, subscriptions go
 * to the view model's disposables and successful responses are turned into a DataResult. Failures
 * are posted into the same holder through CommonHelpers.postError.
 */
package safecenter.updatepwd;

import app.dialog.BaseObserver;

import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.viewmodel.UpdatePwdViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

import app.datastate.DataResult;

public final class UpdatePwdCallback extends BaseObserver {
    public final int mode;
    public final UpdatePwdViewModel viewModel;

    public UpdatePwdCallback(UpdatePwdViewModel updatePwdViewModel, int mode) {
        this.mode = mode;
        this.viewModel = updatePwdViewModel;
    }

    @Override
    public final void onFailure(int code, String message) {
        switch (this.mode) {
            case 0:
                // The failure code and message are posted into the result holder of this mode, so
                // observers of that holder see errors and responses alike.
                io.garvotix.exchange.utils.CommonHelpers.postError(code, message, this.viewModel.primaryResult);
                break;
            default:
                io.garvotix.exchange.utils.CommonHelpers.postError(code, message, this.viewModel.secondaryResult);
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.mode) {
            case 0:
                // The base class handles the disposable before it is handed to
                // viewModel.addDispos.
                super.onSubscribe(disposable);
                this.viewModel.addDispos(disposable);
                break;
            default:
                super.onSubscribe(disposable);
                this.viewModel.addDispos(disposable);
                break;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        switch (this.mode) {
            case 0:
                // value must be a BaseHttpResult; any other type throws ClassCastException here.
                handleResult((BaseHttpResult) value);
                break;
            default:
                handleResult((BaseHttpResult) value);
                break;
        }
    }

    /**
     * A response whose isSuccess is false still arrives here through onSuccess. It becomes a
     * DataResult built from its code and message, while a successful response is wrapped whole.
     */
    public final void handleResult(BaseHttpResult baseResult) {
        UpdatePwdViewModel viewModel;
        DataResult dataResult;
        switch (this.mode) {
            case 0:
                if (baseResult.isSuccess()) {
                    viewModel = this.viewModel;
                    dataResult = new DataResult(baseResult);
                } else {
                    viewModel = this.viewModel;
                    dataResult = new DataResult(baseResult.code, baseResult.message);
                }
                // The value is set directly on the holder chosen by mode; here that is
                // primaryResult.
                viewModel.primaryResult.setValue(dataResult);
                break;
            default:
                if (baseResult.isSuccess()) {
                    viewModel = this.viewModel;
                    dataResult = new DataResult(baseResult);
                } else {
                    viewModel = this.viewModel;
                    dataResult = new DataResult(baseResult.code, baseResult.message);
                }
                // Any mode other than 0 sets secondaryResult instead.
                viewModel.secondaryResult.setValue(dataResult);
                break;
        }
    }
}
