/*
 * Describes a label parsed from JSON: its original text plus a map of string values, with a
 * Moshi-generated adapter.
 */
package eu.melnera.android.dispatcherapp.app.domainmodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlarmLabel(
    @Json(name = "OriginalText") val text: String,
    @Json(name = "Values") val keys: Map<String, String>
)
