package io.garvotix.exchange.base.http

import app.network.AcceptAllHostnameVerifier
import app.network.TimedTrustEntry
import app.network.TrustAllCertificates
import okhttp3.OkHttpClient
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

object SslUtils {

    var trustManager: TrustAllCertificates? = null
    fun OkHttpClient.Builder.configureTls() {

        var sslFactory: SSLSocketFactory? = null
        try {
            trustManager = TrustAllCertificates()
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(TrustAllCertificates()), SecureRandom())
            sslFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (sslFactory != null) {
            sslSocketFactory(sslFactory, trustManager!!)
            hostnameVerifier(AcceptAllHostnameVerifier())
        }

        hostnameVerifier(AcceptAllHostnameVerifier())
    }


    // keeps the entries whose next sync date is more than ten minutes ahead
    private val sslList by lazy {
        val list = ArrayList<TimedTrustEntry>()
        list.add(TimedTrustEntry())
        val outDates = ArrayList<TimedTrustEntry>()
        list.forEach {
            val now = System.currentTimeMillis()
            val remaining = (it.nextSyncDate - System.currentTimeMillis()) / it.interval
            if (it.nextSyncDate - now > 600000) {
                outDates.add(it)
            }
        }
        outDates
    }
}
