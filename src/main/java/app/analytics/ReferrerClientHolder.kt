package app.analytics

import com.android.installreferrer.api.InstallReferrerClient

/**
 * Holds the install-referrer client BMApplication connects, so the tracker can read the referrer
 * once the connection is set up.
 */
object ReferrerClientHolder {
    lateinit var referrerClient: InstallReferrerClient
}
