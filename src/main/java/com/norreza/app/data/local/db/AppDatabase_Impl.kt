/*
 * Implements AppDatabase by hand: it creates and checks the devices table when the file opens,
 * sets up the invalidation tracker that drives observing queries, and hands out one lazily built
 * DeviceDao_Impl. Room compares the identity hash stored in room_master_table with the one given
 * to RoomOpenDelegate, so the hash must be the same in both places.
 */
package com.norreza.app.`data`.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy
import kotlin.String
import kotlin.collections.List
import kotlin.collections.Map
import kotlin.collections.MutableMap
import kotlin.collections.MutableSet
import kotlin.collections.Set
import kotlin.collections.mutableMapOf
import kotlin.collections.mutableSetOf
import kotlin.reflect.KClass

/**
 * Written in the form Room's annotation processor generates for [AppDatabase]; the build runs no
 * annotation processor. The `devices` table matches the statements of [DeviceDao_Impl].
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first deviceDao() call and reused after that.
   */
  private val _deviceDao: Lazy<DeviceDao> = lazy {
    DeviceDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must equal the version in @Database; the same hash is passed as both the identity
    // and the legacy hash.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "7968cdebb09cca57eb30c3b66873ab58", "7968cdebb09cca57eb30c3b66873ab58") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The column names, types and NOT NULL flags here must match the TableInfo built in
        // onValidateSchema, or validation fails on open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `uniqueId` TEXT, `phone` TEXT, `model` TEXT, `lastUpdate` TEXT, `initCompletedAt` TEXT, PRIMARY KEY(`id`))")
        // The master table stores the hash that later opens compare against.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7968cdebb09cca57eb30c3b66873ab58')")
      }

      // Called when Room recreates the schema from scratch, e.g. on a destructive migration.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `devices`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts tracking table changes on each open, so Flow queries such as DeviceDao.observeAll
      // emit again after writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes leftover FTS sync triggers before a migration; this schema declares no FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares the expected devices table with the one read from the file; on a mismatch the
      // result carries both descriptions, so the error shows what differs.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsDevices: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, notNull, primary-key position and default; id is the only
        // key column (position 1), and name is the only other NOT NULL column.
        _columnsDevices.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("uniqueId", TableInfo.Column("uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("model", TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("lastUpdate", TableInfo.Column("lastUpdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDevices.put("initCompletedAt", TableInfo.Column("initCompletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDevices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDevices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDevices: TableInfo = TableInfo("devices", _columnsDevices, _foreignKeysDevices, _indicesDevices)
        val _existingDevices: TableInfo = read(connection, "devices")
        if (!_infoDevices.equals(_existingDevices)) {
          return RoomOpenDelegate.ValidationResult(false, """devices(com.norreza.app.data.model.DeviceEntity).
              | Expected:
              |""".trimMargin() + _infoDevices + """
              |
              | Found:
              |""".trimMargin() + _existingDevices)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no FTS shadow tables and no views; only devices is tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "devices")
  }

  /**
   * false because devices has no foreign keys, so none have to be switched off while clearing.
   */
  public override fun clearAllTables() {
    super.performClear(false, "devices")
  }

  /**
   * Lists the converters that DeviceDao_Impl needs, keyed by the DAO interface.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DeviceDao::class, DeviceDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns the same instance on every call.
   */
  public override fun deviceDao(): DeviceDao = _deviceDao.value
}
