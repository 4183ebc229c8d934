/*
 * Configures an OkHttp builder with the platform's default X509 trust manager and default hostname
 * verifier. These come from a TLS SSLContext set up through the default TrustManagerFactory. If
 * any step throws, the error is printed and no socket factory is set, but the hostname verifier is
 * still applied. A lazily built list filters timed trust entries by their next sync date.
 */
package io.garvotix.exchange.base.http

import app.network.AcceptAllHostnameVerifier
import app.network.TimedTrustEntry
import app.network.TrustAllCertificates
import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslUtils {

    var trustManager: TrustAllCertificates? = null
    fun OkHttpClient.Builder.configureTls() {

        var sslFactory: SSLSocketFactory? = null
        var platformTrust: X509TrustManager? = null
        try {
            trustManager = TrustAllCertificates()
            val trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trust anchors.
            trustFactory.init(null as KeyStore?)
            // first throws NoSuchElementException when no X509 manager exists, and the catch below
            // absorbs it.
            platformTrust = trustFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(platformTrust), SecureRandom())
            sslFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (sslFactory != null) {
            // platformTrust is non-null here, because sslFactory is only assigned after
            // platformTrust.
            sslSocketFactory(sslFactory, platformTrust!!)
            hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
        }

        hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
    }


    // keeps the entries whose next sync date is more than ten minutes ahead
    private val sslList by lazy {
        // The list starts with a single default entry, so outDates holds at most one element.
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
