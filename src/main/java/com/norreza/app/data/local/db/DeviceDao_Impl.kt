/*
 * Reads and writes rows of the Room-backed `devices` SQLite table as DeviceEntity values. Writes
 * run through performSuspending with a writable connection inside a transaction. One-shot reads
 * use a read-only connection with no transaction. observeAll instead uses createFlow, which
 * re-runs its query whenever Room reports the `devices` table changed. Every method prepares a
 * fresh statement and closes it in a finally block or a use block, and the column order 1 to 7
 * used when binding matches the constructor order used when reading rows back.
 */
package com.norreza.app.data.local.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.norreza.app.data.model.DeviceEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName", "RedundantVisibilityModifier"])
public class DeviceDao_Impl(
  __db: RoomDatabase,
) : DeviceDao {
  /**
   * Source of every connection used below; no connection or statement is kept between calls.
   */
  private val __db: RoomDatabase

  /**
   * Upsert goes through two adapters: the INSERT is tried for each entity, and when it hits a
   * conflict on the existing id the UPDATE runs for that entity instead.
   */
  private val __upsertAdapterOfDeviceEntity: EntityUpsertAdapter<DeviceEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfDeviceEntity = EntityUpsertAdapter<DeviceEntity>(object : EntityInsertAdapter<DeviceEntity>() {
      // A plain INSERT without OR REPLACE, so an existing id makes it fail rather than overwrite
      // the row, and that failure is what switches the upsert to the UPDATE path.
      protected override fun createQuery(): String =
          "INSERT INTO `devices` (`id`,`name`,`uniqueId`,`phone`,`model`,`lastUpdate`,`initCompletedAt`) VALUES (?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in the query; each nullable field is
      // bound as explicit NULL when absent, and the Int id is widened to Long for bindLong.
      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        val _tmpUniqueId: String? = entity.uniqueId
        if (_tmpUniqueId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUniqueId)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhone)
        }
        val _tmpModel: String? = entity.model
        if (_tmpModel == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpModel)
        }
        val _tmpLastUpdate: String? = entity.lastUpdate
        if (_tmpLastUpdate == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLastUpdate)
        }
        val _tmpInitCompletedAt: String? = entity.initCompletedAt
        if (_tmpInitCompletedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpInitCompletedAt)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<DeviceEntity>() {
      // Rewrites every column of the row whose id matches; the eighth placeholder is the key in
      // the WHERE clause.
      protected override fun createQuery(): String =
          "UPDATE `devices` SET `id` = ?,`name` = ?,`uniqueId` = ?,`phone` = ?,`model` = ?,`lastUpdate` = ?,`initCompletedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DeviceEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        val _tmpUniqueId: String? = entity.uniqueId
        if (_tmpUniqueId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUniqueId)
        }
        val _tmpPhone: String? = entity.phone
        if (_tmpPhone == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhone)
        }
        val _tmpModel: String? = entity.model
        if (_tmpModel == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpModel)
        }
        val _tmpLastUpdate: String? = entity.lastUpdate
        if (_tmpLastUpdate == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLastUpdate)
        }
        val _tmpInitCompletedAt: String? = entity.initCompletedAt
        if (_tmpInitCompletedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpInitCompletedAt)
        }
        // The same id is bound as the new value and as the key, so the update never moves a row to
        // another id.
        statement.bindLong(8, entity.id.toLong())
      }
    })
  }

  /**
   * The whole list is written in one transaction, so a failure part way through leaves none of the
   * list applied.
   */
  public override suspend fun upsertAll(devices: List<DeviceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfDeviceEntity.upsert(_connection, devices)
  }

  public override fun observeAll(): Flow<List<DeviceEntity>> {
    val _sql: String = "SELECT * FROM devices"
    // Emits the full table now and again after each change to `devices`, re-reading every row each
    // time; there is no ORDER BY, so row order is whatever SQLite returns.
    return createFlow(__db, false, arrayOf("devices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Lookups go by name and throw if a column is missing, so a table without any of these
        // seven columns fails when the flow runs.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "lastUpdate")
        val _columnIndexOfInitCompletedAt: Int = getColumnIndexOrThrow(_stmt, "initCompletedAt")
        val _result: MutableList<DeviceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeviceEntity
          val _tmpId: Int
          // SQLite hands integers back as Long; narrowing to Int keeps only the low 32 bits of
          // larger values.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          // Read without a null check, matching the non-null name bound on insert.
          _tmpName = _stmt.getText(_columnIndexOfName)
          // Each nullable column is tested with isNull before getText, so a NULL becomes Kotlin
          // null.
          val _tmpUniqueId: String?
          if (_stmt.isNull(_columnIndexOfUniqueId)) {
            _tmpUniqueId = null
          } else {
            _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpModel: String?
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel)
          }
          val _tmpLastUpdate: String?
          if (_stmt.isNull(_columnIndexOfLastUpdate)) {
            _tmpLastUpdate = null
          } else {
            _tmpLastUpdate = _stmt.getText(_columnIndexOfLastUpdate)
          }
          val _tmpInitCompletedAt: String?
          if (_stmt.isNull(_columnIndexOfInitCompletedAt)) {
            _tmpInitCompletedAt = null
          } else {
            _tmpInitCompletedAt = _stmt.getText(_columnIndexOfInitCompletedAt)
          }
          _item = DeviceEntity(_tmpId,_tmpName,_tmpUniqueId,_tmpPhone,_tmpModel,_tmpLastUpdate,_tmpInitCompletedAt)
          _result.add(_item)
        }
        // An empty table gives an empty list, not null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(deviceId: Int): DeviceEntity? {
    // At most one row comes back, so a single step decides the result: the row as an entity, or
    // null when no row has this id.
    val _sql: String = "SELECT * FROM devices WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // deviceId fills the only placeholder, widened to Long.
        _stmt.bindLong(_argIndex, deviceId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfLastUpdate: Int = getColumnIndexOrThrow(_stmt, "lastUpdate")
        val _columnIndexOfInitCompletedAt: Int = getColumnIndexOrThrow(_stmt, "initCompletedAt")
        val _result: DeviceEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpUniqueId: String?
          if (_stmt.isNull(_columnIndexOfUniqueId)) {
            _tmpUniqueId = null
          } else {
            _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          }
          val _tmpPhone: String?
          if (_stmt.isNull(_columnIndexOfPhone)) {
            _tmpPhone = null
          } else {
            _tmpPhone = _stmt.getText(_columnIndexOfPhone)
          }
          val _tmpModel: String?
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel)
          }
          val _tmpLastUpdate: String?
          if (_stmt.isNull(_columnIndexOfLastUpdate)) {
            _tmpLastUpdate = null
          } else {
            _tmpLastUpdate = _stmt.getText(_columnIndexOfLastUpdate)
          }
          val _tmpInitCompletedAt: String?
          if (_stmt.isNull(_columnIndexOfInitCompletedAt)) {
            _tmpInitCompletedAt = null
          } else {
            _tmpInitCompletedAt = _stmt.getText(_columnIndexOfInitCompletedAt)
          }
          _result = DeviceEntity(_tmpId,_tmpName,_tmpUniqueId,_tmpPhone,_tmpModel,_tmpLastUpdate,_tmpInitCompletedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM devices"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields exactly one row, even on an empty table, where it is 0; the else branch
        // returns 0 if no row is produced.
        if (_stmt.step()) {
          // The count is narrowed from Long to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only initCompletedAt; an id with no row matches nothing and raises no error.
   */
  public override suspend fun updateInitCompleted(deviceId: Int, completedAt: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE devices SET initCompletedAt = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, completedAt)
      _argIndex = 2
      _stmt.bindLong(_argIndex, deviceId.toLong())
      // One step executes the UPDATE; use closes the statement even if the step throws.
      _stmt.step()
    }
  }

  /**
   * Same shape as updateInitCompleted, writing the phone column instead.
   */
  public override suspend fun updatePhone(deviceId: Int, phone: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE devices SET phone = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, phone)
      _argIndex = 2
      _stmt.bindLong(_argIndex, deviceId.toLong())
      _stmt.step()
    }
  }

  /**
   * A missing id deletes nothing and is not reported.
   */
  public override suspend fun deleteById(deviceId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM devices WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, deviceId.toLong())
      _stmt.step()
    }
  }

  /**
   * Keeps only the listed ids. For example, ids [3, 7] builds "DELETE FROM devices WHERE id NOT IN
   * (?,?)", binds 3 and 7, and removes every other row. With an empty list the clause becomes NOT
   * IN (), which SQLite treats as true for every row, so all rows go.
   */
  public override suspend fun deleteNotIn(ids: List<Int>): Unit = performSuspending(__db, false, true) { _connection ->
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM devices WHERE id NOT IN (")
    val _inputSize: Int = ids.size
    // Adds one comma-separated placeholder per id, so the count of placeholders matches the binds
    // in the loop below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Binds ids in list order starting at placeholder 1; duplicate ids simply repeat a value in
      // the list.
      for (_item: Int in ids) {
        _stmt.bindLong(_argIndex, _item.toLong())
        _argIndex++
      }
      _stmt.step()
    }
  }

  /**
   * Clears the table in one statement; collectors of observeAll then receive an empty list.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM devices"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column maps straight to an Int or a String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
