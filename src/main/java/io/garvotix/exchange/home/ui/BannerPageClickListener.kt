package io.garvotix.exchange.home.ui

import android.text.TextUtils
import android.view.View
import com.zhpan.bannerview.BannerViewPager
import io.garvotix.exchange.home.entity.HomeBannerEntity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity

/**
 * A tap on a home banner opens the banner's link (href) in the web view. Banners without a link
 * do nothing.
 */
class BannerPageClickListener(
    private val banners: List<*>,
    private val fragment: BannerFragment,
) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(clickedView: View, position: Int) {
        val banner = banners.getOrNull(position) as HomeBannerEntity? ?: return
        val href = banner.href
        if (TextUtils.isEmpty(href) || !fragment.isAdded) return
        BridgeWebViewActivity.start(fragment.requireContext(), href, "", false)
    }
}
