/*
 * Delivers a User loaded by an Rx call to one of two LiveData fields of GABindViewmodel, chosen by
 * mode: 0 targets userLiveData and any other value targets userInfoLiveData. A success wraps the
 * user in a DataResult, a failure posts the code and message to the same field, and each
 * subscription is handed to the view model's addDispos.
 */
package bind2;

import app.dialog.BaseObserver;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.reactivex.disposables.Disposable;

import app.datastate.DataResult;

import io.garvotix.exchange.utils.CommonHelpers;

public final class UserObserver extends BaseObserver {
    public final int mode;
    public final GABindViewmodel viewModel;

    public UserObserver(GABindViewmodel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    /**
     * setValue delivers synchronously, so this must run on the main thread.
     */
    public final void dispatchUser(User user) {
        switch (mode) {
            case 0:
                viewModel.userLiveData.setValue(new DataResult(user));
                break;
            default:
                viewModel.userInfoLiveData.setValue(new DataResult(user));
                break;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // Both branches are identical, and mode is only consulted inside dispatchUser.
        switch (mode) {
            case 0:
                dispatchUser((User) data);
                break;
            default:
                dispatchUser((User) data);
                break;
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        // Errors go to the same field that the matching success would have filled.
        switch (mode) {
            case 0:
                CommonHelpers.postError(code, msg, viewModel.userLiveData);
                break;
            default:
                CommonHelpers.postError(code, msg, viewModel.userInfoLiveData);
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        switch (mode) {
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
}
