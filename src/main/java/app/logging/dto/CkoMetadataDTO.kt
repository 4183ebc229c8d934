/*
 * Gson shape of the cko block, mapping the JSON key loglevel to logLevel.
 */
package app.logging.dto

import com.google.gson.annotations.SerializedName

data class CkoMetadataDTO(
    @SerializedName("correlationId") val correlationId: String?,
    @SerializedName("loglevel") val logLevel: String?
)
