package app.analytics

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.tencent.mmkv.MMKV

object InstallReferrerTracker : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        recordInstallReferrer(responseCode)
    }

    // A lost connection leaves the flag unset, so the next start asks again.
    override fun onInstallReferrerServiceDisconnected() {
    }

    // 接收google referrer 通知
    fun recordInstallReferrer(responseCode: Int) {
        // Only an OK response writes the flag. Any other code leaves it unset.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // Connection established.
                val referrerClient = ReferrerClientHolder.referrerClient

                // Install Referrer data
                referrerClient.installReferrer

                // 标记通知过一次谷歌通知
                val kv = MMKV.defaultMMKV() ?: return
                // If no default MMKV instance is available, the method returns without writing the
                // flag.
                kv.encode(KEY_HAS_INSTALL_REFERRER, true)
            }
        }
    }
}

private const val KEY_HAS_INSTALL_REFERRER = "has_installReferrer"
