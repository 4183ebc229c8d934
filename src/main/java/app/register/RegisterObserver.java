/*
 * Handles the outcome of one registration step on RegisterViewModel, where tabIndex picks both the
 * expected result type and the field that receives it. Types 0 and 5 expect a User and post to
 * registerResult; every other type expects a BaseHttpResult and posts to resultZ, resultU,
 * resultX, resultV or sendCodeResult. Success and failure for a given type always target the same
 * field, so a screen observes one field per step.
 */
package app.register;

import app.datastate.DataResult;
import app.dialog.BaseObserver;

import io.garvotix.exchange.utils.CommonHelpers;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

public final class RegisterObserver extends BaseObserver {
  /**
   * Values 0 to 7 have their own handling below; any other value acts as the send-code step on
   * sendCodeResult.
   */
  public final int tabIndex;
  public final RegisterViewModel viewModel;

  public RegisterObserver(RegisterViewModel registerVM2, int type) {
    this.tabIndex = type;
    this.viewModel = registerVM2;
  }

  /**
   * Only types 0 and 5 (the phone and email code checks) reach here from onSuccess; both answer
   * on registerResult, which the register verify screens observe.
   */
  public final void handleUser(User result) {
    // Both branches do the same thing, so the User is posted unchanged whatever the type.
    switch (tabIndex) {
      case 0:
        viewModel.registerResult.setValue(new DataResult(result));
        return;
      default:
        viewModel.registerResult.setValue(new DataResult(result));
        return;
    }
  }

  /**
   * A response that reports failure is turned into a DataResult from its own code and message, so
   * the observer sees it the same way as a failed call. Types 0 and 5 are not listed, so a direct
   * call with either falls to the default branch.
   */
  public final void handleResult(final BaseHttpResult result) {
    switch (tabIndex) {
      case 1:
        if (result.isSuccess()) {
          viewModel.resultZ.setValue(new DataResult(result));
          // Types 1, 4 and the default start the countdown with 60 after success; the other types
          // never start it.
          viewModel.startCountDown(60L);
        } else {
          viewModel.resultZ.setValue(new DataResult(result.code, result.message));
        }
        return;
      case 2:
        if (result.isSuccess()) {
          // Type 2 posts with postValue, while type 3 posts the same kind of result to resultU
          // with setValue.
          viewModel.resultU.postValue(new DataResult(result));
        } else {
          viewModel.resultU.postValue(new DataResult(result.code, result.message));
        }
        return;
      case 3:
        if (result.isSuccess()) {
          viewModel.resultU.setValue(new DataResult(result));
        } else {
          viewModel.resultU.setValue(new DataResult(result.code, result.message));
        }
        return;
      case 4:
        if (result.isSuccess()) {
          viewModel.resultX.setValue(new DataResult(result));
          viewModel.startCountDown(60L);
        } else {
          viewModel.resultX.setValue(new DataResult(result.code, result.message));
        }
        return;
      case 6:
        if (result.isSuccess()) {
          viewModel.resultV.setValue(new DataResult(result));
        } else {
          viewModel.resultV.setValue(new DataResult(result.code, result.message));
        }
        return;
      // Types 6 and 7 share resultV and behave the same on success, on failure and on
      // subscription.
      case 7:
        if (result.isSuccess()) {
          viewModel.resultV.setValue(new DataResult(result));
        } else {
          viewModel.resultV.setValue(new DataResult(result.code, result.message));
        }
        return;
      default:
        if (result.isSuccess()) {
          viewModel.sendCodeResult.setValue(new DataResult(result));
          viewModel.startCountDown(60L);
        } else {
          viewModel.sendCodeResult.setValue(new DataResult(result.code, result.message));
        }
        return;
    }
  }

  @Override
  public final void onFailure(int codePos, String messagePos) {
    // Failures land in the same LiveData as the success path. Type 2 builds its DataResult
    // directly and uses postValue instead of going through CommonHelpers.postError.
    switch (tabIndex) {
      case 0:
        CommonHelpers.postError(codePos, messagePos, viewModel.registerResult);
        return;
      case 1:
        CommonHelpers.postError(codePos, messagePos, viewModel.resultZ);
        return;
      case 2:
        viewModel.resultU.postValue(new DataResult(codePos, messagePos));
        return;
      case 3:
        CommonHelpers.postError(codePos, messagePos, viewModel.resultU);
        return;
      case 4:
        CommonHelpers.postError(codePos, messagePos, viewModel.resultX);
        return;
      case 5:
        CommonHelpers.postError(codePos, messagePos, viewModel.registerResult);
        return;
      case 6:
        CommonHelpers.postError(codePos, messagePos, viewModel.resultV);
        return;
      case 7:
        CommonHelpers.postError(codePos, messagePos, viewModel.resultV);
        return;
      default:
        CommonHelpers.postError(codePos, messagePos, viewModel.sendCodeResult);
        return;
    }
  }

  @Override
  public final void onSubscribe(Disposable d) {
    // All types handle subscription the same way: the base class first, then the view model keeps
    // the Disposable.
    switch (tabIndex) {
      case 0:
        super.onSubscribe(d);
        viewModel.addDispos(d);
        return;
      case 1:
        super.onSubscribe(d);
        viewModel.addDispos(d);
        return;
      case 2:
        super.onSubscribe(d);
        viewModel.addDispos(d);
        return;
      case 3:
        super.onSubscribe(d);
        viewModel.addDispos(d);
        return;
      case 4:
        super.onSubscribe(d);
        viewModel.addDispos(d);
        return;
      case 5:
        super.onSubscribe(d);
        viewModel.addDispos(d);
        return;
      case 6:
        super.onSubscribe(d);
        viewModel.addDispos(d);
        return;
      case 7:
        super.onSubscribe(d);
        viewModel.addDispos(d);
        return;
      default:
        super.onSubscribe(d);
        viewModel.addDispos(d);
        return;
    }
  }

  @Override
  public final void onSuccess(Object value) {
    // The cast follows the type: a value that is not a User for 0 or 5, or not a BaseHttpResult
    // for any other type, throws ClassCastException.
    switch (tabIndex) {
      case 0:
      case 5:
        handleUser((User) value);
        return;
      default:
        handleResult((BaseHttpResult) value);
        return;
    }
  }
}
