/*
 * Gson envelope that wraps a LogEventDTO as data and a CkoMetadataDTO as cko; specVersion, type
 * and source are non-null, and the secondary constructor lets callers leave out the version.
 */
package app.logging.dto

import com.google.gson.annotations.SerializedName

data class LoggingCloudEventDTO(
    @SerializedName("specversion") val specVersion: String,
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String,
    @SerializedName("source") val source: String,
    @SerializedName("time") val time: String?,
    @SerializedName("data") val data: LogEventDTO?,
    @SerializedName("cko") val cko: CkoMetadataDTO?
){
    // spec version is always "1.0"
    constructor(
        id: String?,
        type: String,
        source: String,
        time: String?,
        data: LogEventDTO?,
        cko: CkoMetadataDTO?
    ) : this("1.0", id, type, source, time, data, cko)
}
