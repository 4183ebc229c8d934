/*
 * Fills the home banner carousel (type 0) or the news list (any other type) from DataResult
 * values. For banners it builds the dot indicator bitmaps, sets their size and spacing, and
 * configures paging and looping on the fragment's bannerViewPager. It then wires an adapter and
 * one BannerPageClickListener over the list, and posts a DispatchRunnable to the pager. For news
 * it rebuilds newsContainer with one single-line TextView for each item not marked onlyPc, and
 * hides groupNews when none remain.
 */
package io.garvotix.exchange.home.ui

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zhpan.bannerview.indicator.DrawableIndicator
import app.datastate.DataResult
import app.dispatch.DispatchRunnable
import app.display.DensityUtil2
import indicator.IndicatorManager
import io.garvotix.exchange.home.adapter.NBannerAdapter
import io.garvotix.exchange.home.entity.Announcment
import io.garvotix.exchange.utils.UIUtils
import io.fubit.exchange.R

class BannerDataObserver(
    private val type: Int,
    private val fragment: BannerFragment,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                it as DataResult<*>
                if (it.isSuccess()) {
                    // Banners are set up only while the root view is visible; a hidden root or an
                    // empty list leaves the pager untouched.
                    if (fragment.binding.root.visibility == View.VISIBLE) {
                        val bannerList = it.data as List<*>
                        if (bannerList.isNotEmpty()) {
                            // False for a single banner and true for two or more. It decides
                            // looping and autoplay below.
                            val visible = bannerList.size > 1

                            val indicator = fragment.binding.indicatorView
                            // BitmapFactory.decodeResource returns null when the resource cannot
                            // be decoded as a bitmap, such as a vector drawable. The null checks
                            // below then fall back to DrawableIndicator.drawableToBitmap.
                            indicator.normalBitmap = BitmapFactory.decodeResource(
                                indicator.resources,
                                R.drawable.ic_x_ind_normal_dot
                            )
                            indicator.checkedBitmap = BitmapFactory.decodeResource(
                                indicator.resources,
                                R.drawable.ic_x_ind_dot
                            )
                            if (indicator.normalBitmap == null) {
                                indicator.normalBitmap =
                                    DrawableIndicator.drawableToBitmap(indicator.context, R.drawable.ic_x_ind_normal_dot)
                                indicator.normalResizable = false
                            }
                            if (indicator.checkedBitmap == null) {
                                indicator.checkedBitmap = DrawableIndicator.drawableToBitmap(
                                    indicator.context,
                                    R.drawable.ic_x_ind_dot
                                )
                                indicator.checkedResizable = false
                            }
                            indicator.resizeBitmaps()
                            indicator.postInvalidate()
                            // Each dot is 8dp square, and the gap below is twice that, 16dp. The
                            // same size goes into all four IndicatorManager arguments.
                            val dotSize = DensityUtil2.dp2px(fragment.requireContext(), 8F)
                            val size = IndicatorManager(dotSize, dotSize, dotSize, dotSize)
                            indicator.indicatorSize = size
                            indicator.resizeBitmaps()
                            indicator.postInvalidate()
                            val gap = dotSize * 2
                            if (gap >= 0) {
                                indicator.indicatorGap = gap
                                indicator.postInvalidate()
                            }

                            // The right reveal is the screen width left after 318dp. For example,
                            // a 1080px screen on which 318dp converts to 954px gives 126px. With a
                            // left reveal of 0, only the next page peeks in.
                            val screenWidth = DensityUtil2.getScreenWidth(fragment.context)
                            val padding = DensityUtil2.dp2px(fragment.requireContext(), 318F)
                            val reveal = screenWidth - padding

                            fragment.binding.bannerViewPager.apply {
                                val mMargin = DensityUtil2.dp2px(fragment.context, 16F)
                                bannerManager.options.pageMargin = mMargin
                                bannerManager.getOptions().pageStyle = 2
                                bannerManager.getOptions().pageScale = 0.85F
                                bannerManager.getOptions().rightRevealWidth = reveal
                                bannerManager.getOptions().leftRevealWidth = 0
                                bannerManager.getOptions().indicatorOptions.indicatorStyle = 0
                                indicatorPlacedByCaller = true
                                this.indicator = indicator
                                bannerManager.getOptions().indicatorOptions.slideMode = 0
                                // After the autoplay lines below, autoPlay equals visible and
                                // canLoop follows it, so a single banner neither loops nor
                                // autoplays, and several banners do both.
                                bannerManager.getOptions().canLoop = visible
                                if (!visible) {
                                    bannerManager.getOptions().autoPlay = false
                                }
                                bannerManager.getOptions().autoPlay = visible
                                if (bannerManager.getOptions().autoPlay) {
                                    bannerManager.getOptions().canLoop = true
                                }
                                bannerManager.getOptions().stopLoopWhenDetached = true
                                bannerManager.getOptions().interval = 5000
                                bannerManager.getOptions().scrollDuration = 700

                                // Each successful emission runs this block again.
                                // LifecycleRegistry ignores an observer that is already added,
                                // while the adapter and click listener are replaced each time.
                                fragment.lifecycle.addObserver(this)
                                val adapter = NBannerAdapter()
                                this.adapter = adapter
                                // One listener holding the banner list serves both the pager and
                                // the adapter, so clicks from either reach the same handler.
                                val listener = BannerPageClickListener(bannerList, fragment)
                                onPageClickListener = listener
                                adapter.onPageClickListener = listener
                                // create() runs last, after every option, the adapter and the
                                // listeners are assigned.
                                create()
                            }

                            val bannerView: View = fragment.binding.bannerViewPager
                            // Posting puts the runnable on the UI thread's message queue, so it
                            // runs after create() and the current layout work.
                            bannerView.post(DispatchRunnable(7, bannerView, bannerList))
                        }
                    }
                }
            }
            else -> {
                it as DataResult<*>
                if (it.isSuccess()) {
                    // Hidden for a null or empty list, and also when every item is onlyPc.
                    val list = it.data as Collection<Announcment>?
                    if (list.isNullOrEmpty()) {
                        UIUtils.makeGone(fragment.binding.groupNews)
                    } else {
                        val newList = list.filter { !it.onlyPc }
                        if (newList.isEmpty()) {
                            UIUtils.makeGone(fragment.binding.groupNews)
                        } else {
                            UIUtils.makeVisibility(fragment.binding.groupNews)
                            // Old rows are cleared first so that repeated emissions do not stack
                            // duplicate TextViews.
                            fragment.binding.newsContainer.removeAllViews()
                            for (item in newList) {
                                val view = TextView(fragment.context)
                                view.text = item.contentTitle
                                view.maxLines = 1
                                view.ellipsize = TextUtils.TruncateAt.END
                                view.gravity = Gravity.CENTER_VERTICAL
                                view.setTextColor(
                                    fragment.resources.getColor(R.color.f_text_1)
                                )
                                fragment.binding.newsContainer.addView(view)
                                // Each row gets its own listener bound to its Announcment item.
                                view.setOnClickListener(AnnouncementClickListener(fragment, item))
                            }
                        }
                    }
                } else if (it.isError()) {
                    // Only an error result hides the group. Other states that are not successful
                    // leave the current rows in place.
                    UIUtils.makeGone(fragment.binding.groupNews)
                }
            }
        }
    }

}
