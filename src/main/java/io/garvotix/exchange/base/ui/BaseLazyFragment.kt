package io.garvotix.exchange.base.ui

/**
 * A fragment that sets up its content the first time it is shown rather than when it is
 * created, for pages of pagers and drawers. The first onResume while not hidden (or the first
 * un-hiding while resumed) after each view creation calls lazyInit, initData and lazyLoad, in
 * that order; a new view runs them again.
 */
open class BaseLazyFragment : BaseFragment() {

    private var lazyDone = false

    open fun lazyInit() {}

    open fun initData() {}

    open fun lazyLoad() {}

    override fun onResume() {
        super.onResume()
        runLazyOnce()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) {
            runLazyOnce()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyDone = false
    }

    private fun runLazyOnce() {
        if (lazyDone || isHidden || view == null) return
        lazyDone = true
        lazyInit()
        initData()
        lazyLoad()
    }
}
