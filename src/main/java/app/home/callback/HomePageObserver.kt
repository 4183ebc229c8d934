/*
 * Delivers one page of home-list results into the view model's q value through BaseObserver.
 * Success wraps the page's items with flags for first page, page 0 only, and for whether more
 * pages follow; failure wraps the message and code with the same paging flags.
 */
package app.home.callback

import app.datastate.ListResult
import app.dialog.BaseObserver
import io.garvotix.exchange.base.entity.LPage
import io.garvotix.exchange.home.ui.viewmodel.HomeViewmodel
import io.reactivex.disposables.Disposable

class HomePageObserver(private val homeViewModel: HomeViewmodel, private val page:Long, private val refresh:Boolean):BaseObserver() {
    override fun onSuccess(t: Any) {
        val lPage = t as LPage<*>
        homeViewModel.q.setValue(
            ListResult(
                lPage.list,
                page == 0L,
                refresh,
                lPage.hasNext()
            )
        )
    }

    override fun onFailure(code: Int, msg: String) {
        homeViewModel.q.setValue(
            ListResult(
                msg,
                code,
                page == 0L,
                refresh
            )
        )
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        homeViewModel.addDispos(d)
    }

}
