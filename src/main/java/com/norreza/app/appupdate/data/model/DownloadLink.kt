/*
 * One downloadLinks entry pairing a market with a URL; both keys are required.
 */
package com.norreza.app.appupdate.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DownloadLink(
    val market: String,
    val url: String
)
