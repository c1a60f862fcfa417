/*
 * Declares the Room queries on the devices table, keyed by the integer id; their statements are
 * implemented in DeviceDao_Impl.
 */
package com.norreza.app.data.local.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.norreza.app.data.model.DeviceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceDao {
    /**
     * Inserts new ids and updates existing rows in place.
     */
    @Upsert
    suspend fun upsertAll(devices: List<DeviceEntity>)

    @Query("SELECT * FROM devices")
    fun observeAll(): Flow<List<DeviceEntity>>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM devices WHERE id = :deviceId LIMIT 1")
    suspend fun getById(deviceId: Int): DeviceEntity?

    @Query("SELECT COUNT(*) FROM devices")
    suspend fun count(): Int

    @Query("UPDATE devices SET initCompletedAt = :completedAt WHERE id = :deviceId")
    suspend fun updateInitCompleted(deviceId: Int, completedAt: String)

    @Query("UPDATE devices SET phone = :phone WHERE id = :deviceId")
    suspend fun updatePhone(deviceId: Int, phone: String)

    @Query("DELETE FROM devices WHERE id = :deviceId")
    suspend fun deleteById(deviceId: Int)

    /**
     * Removes every device whose id is not among ids.
     */
    @Query("DELETE FROM devices WHERE id NOT IN (:ids)")
    suspend fun deleteNotIn(ids: List<Int>)

    @Query("DELETE FROM devices")
    suspend fun deleteAll()
}
