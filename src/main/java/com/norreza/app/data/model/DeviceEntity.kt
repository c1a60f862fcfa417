/*
 * Describes one device row, stored by Room in the devices table and convertible with
 * kotlinx.serialization.
 */
package com.norreza.app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "devices")
data class DeviceEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val uniqueId: String? = null,
    val phone: String? = null,
    val model: String? = null,
    val lastUpdate: String? = null,
    val initCompletedAt: String? = null
)
