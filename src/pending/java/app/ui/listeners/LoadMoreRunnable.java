/*
 * Defers a call to one of two static BaseLoadMoreModule methods. Which one is fixed by the
 * constructor used, and the two constructors differ only in argument order. Either way, the layout
 * manager is passed first.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public final class LoadMoreRunnable implements Runnable {
  public final BaseLoadMoreModule loadMoreModule;
  public final RecyclerView.LayoutManager layoutManager;
  /**
   * 0 makes run call a; any other value makes it call b.
   */
  public final int kind;

  public LoadMoreRunnable(BaseLoadMoreModule loadMore, RecyclerView.LayoutManager layout) {
    this.kind = 0;
    this.loadMoreModule = loadMore;
    this.layoutManager = layout;
  }

  public LoadMoreRunnable(RecyclerView.LayoutManager layout, BaseLoadMoreModule loadMore) {
    this.kind = 1;
    this.layoutManager = layout;
    this.loadMoreModule = loadMore;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        BaseLoadMoreModule.a(this.layoutManager, this.loadMoreModule);
        return;
      default:
        BaseLoadMoreModule.b(this.layoutManager, this.loadMoreModule);
        return;
    }
  }
}
