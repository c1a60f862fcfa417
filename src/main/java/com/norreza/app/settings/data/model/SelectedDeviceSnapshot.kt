/*
 * A plain holder, with no serialization annotation, that pairs a device id with a phone value that
 * may be null.
 */
package com.norreza.app.settings.data.model

data class SelectedDeviceSnapshot(
    val id: Int,
    val phone: String?,
)
