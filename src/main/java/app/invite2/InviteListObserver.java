/*
 * Receives one paged history request and publishes it as a ListResult to one of three lists on
 * InviteViewModel, chosen by tabIndex: 0 invite history, 1 rebate history, any other value refund
 * history. Success goes through handlePage and failure posts an error to the same list, so a
 * screen observes one field per tab. The append flag and requested page are fixed at construction,
 * so each request needs its own observer.
 */
package app.invite2;

import app.datastate.ListResult;
import app.dialog.BaseObserver;

import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.entity.TPage;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.disposables.Disposable;

public final class InviteListObserver extends BaseObserver {
  public final int tabIndex;
  public final InviteViewModel viewModel;
  public final boolean append;
  public final int page;

  public InviteListObserver(InviteViewModel inviteViewModel, boolean isAppend, int pagePos, int tabPos) {
    this.tabIndex = tabPos;
    this.viewModel = inviteViewModel;
    this.append = isAppend;
    this.page = pagePos;
  }

  /**
   * The third ListResult argument is true when the page number returned by the server is above 1,
   * so page 1 gives false and page 2 gives true.
   */
  public final void handlePage(TPage tPage) {
    switch (this.tabIndex) {
      case 0:
        viewModel.inviteHistory.setValue(new ListResult(tPage.getData(), append, tPage.getPage() > 1, tPage.hasMore()));
        return;
      case 1:
        viewModel.rebateHistory.setValue(new ListResult(tPage.getData(), append, tPage.getPage() > 1, tPage.hasMore()));
        return;
      default:
        viewModel.refundHistory.setValue(new ListResult(tPage.getData(), append, tPage.getPage() > 1, tPage.hasMore()));
        return;
    }
  }

  @Override
  public final void onFailure(int codePos, String messagePos) {
    switch (tabIndex) {
      case 0:
        // No page comes back on failure, so the page requested at construction sets the flag
        // instead: page 1 gives false, page 3 gives true.
        viewModel.inviteHistory.setValue(new ListResult(messagePos, codePos, append, page > 1));
        return;
      case 1:
        viewModel.rebateHistory.setValue(new ListResult(messagePos, codePos, append, page > 1));
        return;
      default:
        viewModel.refundHistory.setValue(new ListResult(messagePos, codePos, append, page > 1));
        return;
    }
  }

  @Override
  public final void onSubscribe(Disposable disposable) {
    switch (tabIndex) {
      case 0:
        super.onSubscribe(disposable);
        viewModel.addDispos(disposable);
        return;
      case 1:
        super.onSubscribe(disposable);
        viewModel.addDispos(disposable);
        return;
      default:
        super.onSubscribe(disposable);
        viewModel.addDispos(disposable);
        return;
    }
  }

  @Override
  public final void onSuccess(Object value) {
    handlePage((TPage) value);
  }
}
