package io.garvotix.exchange.home.ui

import android.view.View
import app.util.HelpLinks
import io.garvotix.exchange.home.entity.Announcment

/**
 * A tap on a home news row opens the support center, where the announcements are published.
 */
class AnnouncementClickListener(
    private val fragment: BannerFragment,
    private val item: Announcment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!fragment.isAdded) return
        HelpLinks.openHelpCenter(fragment.requireActivity())
    }
}
