/*
 * Holds an update-check response decoded by kotlinx.serialization, with SerialName mapping
 * snake_case JSON keys onto these properties.
 */
package com.norreza.app.appupdate.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields besides updateAvailable default to null, so the JSON may omit them.
 */
@Serializable
data class AppUpdateData(
    @SerialName("update_available")
    val updateAvailable: Boolean,
    @SerialName("version_code")
    val versionCode: Int? = null,
    @SerialName("version_name")
    val versionName: String? = null,
    val changelog: List<String>? = null,
    @SerialName("is_force_update")
    val isForceUpdate: Boolean? = null,
    @SerialName("download_links")
    val downloadLinks: List<DownloadLink>? = null
)
