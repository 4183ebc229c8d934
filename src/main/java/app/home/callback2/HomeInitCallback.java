/*
 * Routes the results of two view-model requests, chosen by the type field, into
 * HomeInitViewModel's LiveData. Type 0 handles a UserKyc result and any other type handles a User
 * result, which also sets the analytics user id and may post a UserInfoChangedEvent. Every
 * subscription goes through the base class and is then passed to the view model's addDispos.
 */
package app.home.callback2;

import app.analytics.Analytics;
import app.datastate.DataResult;
import app.dialog.BaseObserver;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.reactivex.disposables.Disposable;

import loginevent.UserInfoChangedEvent;

import org.greenrobot.eventbus.EventBus;

public final class HomeInitCallback extends BaseObserver {
    public final int type;
    public final HomeInitViewModel model;

    public HomeInitCallback(HomeInitViewModel homeInitViewModel, int type) {
        this.type = type;
        this.model = homeInitViewModel;
    }

    @Override
    public final void onFailure(int i, String str) {
        // Only type 0 reports failures, by posting the error into kycResult; for any other type a
        // failure is dropped without a trace.
        switch (this.type) {
            case 0:
                io.garvotix.exchange.utils.CommonHelpers.postError(i, str, this.model.kycResult);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        HomeInitViewModel homeInitViewModel = this.model;
        // Both branches do the same thing, so subscription handling does not depend on type.
        switch (this.type) {
            case 0:
                super.onSubscribe(disposable);
                homeInitViewModel.addDispos(disposable);
                return;
            default:
                super.onSubscribe(disposable);
                homeInitViewModel.addDispos(disposable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        switch (this.type) {
            case 0:
                UserKyc userKyc = (UserKyc) value;
                // LiveData setValue must be called on the main thread, while the User branch below
                // uses postValue, which may be called from any thread.
                model.kycResult.setValue(new DataResult(userKyc));
                return;
            default:
                User user = (User) value;
                model.userResult.postValue(new DataResult(user));
                Analytics.setUserId2(user.getUID());
                // The event is posted only for chainDreamMiningUser accounts; for any other user
                // the result is only stored and the analytics id set.
                if (user.chainDreamMiningUser) {
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                    return;
                }
                return;
        }
    }
}
