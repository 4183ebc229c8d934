package io.garvotix.exchange.home.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.datastate.ListResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel

/**
 * Home page list state: HomePageObserver posts each loaded page (or the failure) into [q]; the
 * subscriptions it is given go through addDispos and end with the view model.
 */
class HomeViewmodel : AutoDisposViewModel() {
    val q = MutableLiveData<ListResult<Any?>>()
}
