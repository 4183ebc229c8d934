/*
 * Gson shape of a log event's data payload: app, install and device identity strings plus a
 * free-form event map keyed by nullable strings; every field may be null.
 */
package app.logging.dto

import com.google.gson.annotations.SerializedName

data class LogEventDTO(
    @SerializedName("productVersion") val productVersion: String?,
    @SerializedName("environment") val environment: String?,
    @SerializedName("appPackageName") val appPackageName: String?,
    @SerializedName("appPackageVersion") val appPackageVersion: String?,
    @SerializedName("appInstallID") val appInstallID: String?,
    @SerializedName("deviceName") val deviceName: String?,
    @SerializedName("platform") val platform: String?,
    @SerializedName("osVersion") val osVersion: String?,
    @SerializedName("event") val event: Map<String?, Any?>?
)
