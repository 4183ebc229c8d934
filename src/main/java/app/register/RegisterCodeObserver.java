/*
 * Handles the response to a verification code request for RegisterViewModel. A successful response
 * is posted and starts the countdown with 60, while an unsuccessful response or a failed call
 * posts the error code and message instead.
 */
package app.register;

import app.datastate.DataResult;
import app.dialog.BaseObserver;

import io.garvotix.exchange.utils.CommonHelpers;

import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.disposables.Disposable;

/**
 * Posts the result of a verification code request to the register view model.
 */
public final class RegisterCodeObserver extends BaseObserver {
  public final int tabIndex;
  public final RegisterViewModel viewModel;
  public final boolean isPhone;

  public RegisterCodeObserver(RegisterViewModel registerVM, int type) {
    this.tabIndex = type;
    this.viewModel = registerVM;
    // isPhone is always false, so results and errors go to loadingState and never to resultT.
    this.isPhone = false;
  }

  @Override
  public final void onSuccess(Object value) {
    handleCodeResult((BaseHttpResult) value);
  }

  @Override
  public final void onFailure(int codePos, String messagePos) {
    if (isPhone) {
      CommonHelpers.postError(codePos, messagePos, viewModel.resultT);
    } else {
      CommonHelpers.postError(codePos, messagePos, viewModel.loadingState);
    }
  }

  @Override
  public final void onSubscribe(Disposable disposable) {
    // tabIndex does not change subscription handling; every value lets the base class see the
    // Disposable before the view model keeps it.
    switch (tabIndex) {
      default:
        super.onSubscribe(disposable);
        viewModel.addDispos(disposable);
    }
  }

  public final void handleCodeResult(BaseHttpResult result) {
    if (result.isSuccess()) {
      if (isPhone) {
        viewModel.resultT.setValue(new DataResult(result));
      } else {
        viewModel.loadingState.setValue(new DataResult(result));
      }
      // The countdown starts only when the server reports success, never on an error result.
      viewModel.startCountDown(60L);
    } else {
      if (isPhone) {
        viewModel.resultT.setValue(new DataResult(result.code, result.message));
      } else {
        viewModel.loadingState.setValue(new DataResult(result.code, result.message));
      }
    }
  }
}
