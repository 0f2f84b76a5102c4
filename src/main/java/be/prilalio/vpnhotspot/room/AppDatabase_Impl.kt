/*
 * Implements the Room database with two tables: ClientRecord, keyed by mac, and TrafficRecord,
 * whose rows can point back to an earlier row through previousId. createOpenDelegate supplies the
 * hooks Room calls on the connection. They create the tables on a fresh file, turn on foreign keys
 * and start invalidation tracking on every open, and check the live schema against the expected
 * one. createInvalidationTracker watches both tables so that observers of them are notified after
 * writes. Each DAO implementation is built on first request and reused for the life of this
 * instance.
 */
package be.prilalio.vpnhotspot.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first getClientRecordDao call and then reused; Kotlin's lazy is synchronized by
   * default, so concurrent first calls still produce one instance.
   */
  private val _clientRecord: Lazy<ClientRecord.Dao> = lazy {
    ClientRecord_Dao_Impl(this)
  }

  /**
   * Same lazy, single-instance rule as the client DAO, served by getTrafficRecordDao.
   */
  private val _trafficRecord: Lazy<TrafficRecord.Dao> = lazy {
    TrafficRecord_Dao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The schema version is 2. The first string is the identity hash that createAllTables stores
    // in room_master_table, so the two copies must stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "92a6c0406ed7265dbd98eb3c24095651", "1fc8b87d54dce9e6c62f2b46a2bf95cd") {
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ClientRecord` (`mac` INTEGER NOT NULL, `nickname` BLOB NOT NULL, `blocked` INTEGER NOT NULL, `macLookupPending` INTEGER NOT NULL, PRIMARY KEY(`mac`))")
        // previousId references id in the same table. ON DELETE CASCADE deletes every row whose
        // previousId names a deleted row, repeating down the chain. RESTRICT rejects changing an
        // id that another row still references.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TrafficRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER NOT NULL, `mac` INTEGER NOT NULL, `ip` BLOB NOT NULL, `upstream` TEXT, `downstream` TEXT NOT NULL, `sentPackets` INTEGER NOT NULL, `sentBytes` INTEGER NOT NULL, `receivedPackets` INTEGER NOT NULL, `receivedBytes` INTEGER NOT NULL, `previousId` INTEGER, FOREIGN KEY(`previousId`) REFERENCES `TrafficRecord`(`id`) ON UPDATE RESTRICT ON DELETE CASCADE )")
        // The unique index allows at most one row to name a given row as its previous one, so
        // records form chains rather than branches. SQLite does not treat NULLs as duplicates, so
        // any number of rows may have no previousId.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TrafficRecord_previousId` ON `TrafficRecord` (`previousId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row 42 holds the identity hash, so a later open can compare the file's schema
        // with this code.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92a6c0406ed7265dbd98eb3c24095651')")
      }

      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        // Only the two entity tables are dropped. The previousId index goes with its table, and
        // room_master_table is kept.
        connection.execSQL("DROP TABLE IF EXISTS `ClientRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `TrafficRecord`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection): Unit {
        // SQLite enforces foreign keys per connection and leaves them off by default. Without this
        // line on every open, the cascade and restrict rules on TrafficRecord would be ignored.
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Builds the expected TableInfo for each table and compares it with what read reports from
      // the live database. ClientRecord is checked first, and the first mismatch returns false
      // with both descriptions. The result is true only when both tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsClientRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are the column name, its type, the not-null flag and the primary key
        // position. That position is 1 for mac and 0 for every non-key column, and no default
        // value is given.
        _columnsClientRecord.put("mac", TableInfo.Column("mac", "INTEGER", true, 1, null, 1))
        _columnsClientRecord.put("nickname", TableInfo.Column("nickname", "BLOB", true, 0, null, 1))
        _columnsClientRecord.put("blocked", TableInfo.Column("blocked", "INTEGER", true, 0, null, 1))
        _columnsClientRecord.put("macLookupPending", TableInfo.Column("macLookupPending", "INTEGER", true, 0, null, 1))
        val _foreignKeysClientRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesClientRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoClientRecord: TableInfo = TableInfo("ClientRecord", _columnsClientRecord, _foreignKeysClientRecord,
            _indicesClientRecord)
        val _existingClientRecord: TableInfo = read(connection, "ClientRecord")
        if (!_infoClientRecord.equals(_existingClientRecord)) {
          return ValidationResult(false, """
              |ClientRecord(be.prilalio.vpnhotspot.room.ClientRecord).
              | Expected:
              |""".trimMargin() + _infoClientRecord + """
              |
              | Found:
              |""".trimMargin() + _existingClientRecord)
        }
        val _columnsTrafficRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull is false because the AUTOINCREMENT primary key is declared without NOT NULL.
        // Changing either this entry or the CREATE statement alone makes validation fail.
        _columnsTrafficRecord.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
        _columnsTrafficRecord.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        _columnsTrafficRecord.put("mac", TableInfo.Column("mac", "INTEGER", true, 0, null, 1))
        _columnsTrafficRecord.put("ip", TableInfo.Column("ip", "BLOB", true, 0, null, 1))
        _columnsTrafficRecord.put("upstream", TableInfo.Column("upstream", "TEXT", false, 0, null, 1))
        _columnsTrafficRecord.put("downstream", TableInfo.Column("downstream", "TEXT", true, 0, null, 1))
        _columnsTrafficRecord.put("sentPackets", TableInfo.Column("sentPackets", "INTEGER", true, 0, null, 1))
        _columnsTrafficRecord.put("sentBytes", TableInfo.Column("sentBytes", "INTEGER", true, 0, null, 1))
        _columnsTrafficRecord.put("receivedPackets", TableInfo.Column("receivedPackets", "INTEGER", true, 0, null, 1))
        _columnsTrafficRecord.put("receivedBytes", TableInfo.Column("receivedBytes", "INTEGER", true, 0, null, 1))
        _columnsTrafficRecord.put("previousId", TableInfo.Column("previousId", "INTEGER", false, 0, null, 1))
        val _foreignKeysTrafficRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are the referenced table, the on-delete action, the on-update action, then
        // the local and referenced columns. They must mirror the FOREIGN KEY clause in
        // createAllTables exactly.
        _foreignKeysTrafficRecord.add(TableInfo.ForeignKey("TrafficRecord", "CASCADE", "RESTRICT",
            listOf("previousId"), listOf("id")))
        val _indicesTrafficRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        // The index is unique and ascending over previousId, matching the CREATE UNIQUE INDEX
        // statement above.
        _indicesTrafficRecord.add(TableInfo.Index("index_TrafficRecord_previousId", true, listOf("previousId"),
            listOf("ASC")))
        val _infoTrafficRecord: TableInfo = TableInfo("TrafficRecord", _columnsTrafficRecord,
            _foreignKeysTrafficRecord, _indicesTrafficRecord)
        val _existingTrafficRecord: TableInfo = read(connection, "TrafficRecord")
        if (!_infoTrafficRecord.equals(_existingTrafficRecord)) {
          return ValidationResult(false, """
              |TrafficRecord(be.prilalio.vpnhotspot.room.TrafficRecord).
              | Expected:
              |""".trimMargin() + _infoTrafficRecord + """
              |
              | Found:
              |""".trimMargin() + _existingTrafficRecord)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables and no views; only the two named
    // tables are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ClientRecord", "TrafficRecord")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps each DAO interface to the converter classes its implementation reports needing.
    _typeConvertersMap.put(ClientRecord.Dao::class, ClientRecord_Dao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrafficRecord.Dao::class, TrafficRecord_Dao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs or automatic migrations are declared, so this set and the list below
    // are always returned empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily created DAO, the same instance on every call.
   */
  public override fun getClientRecordDao(): ClientRecord.Dao {
    return _clientRecord.value
  }

  public override fun getTrafficRecordDao(): TrafficRecord.Dao {
    return _trafficRecord.value
  }
}
