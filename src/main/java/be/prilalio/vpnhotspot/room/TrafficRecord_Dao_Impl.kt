/*
 * Implements the TrafficRecord DAO on Room. An insert adapter binds all eleven columns of a record
 * into an INSERT OR ABORT statement, and insertInternal runs it on a blocking write connection and
 * returns the new row id. queryStats runs on a suspending read connection and sums one MAC's
 * counters. It counts only records that no other record names as its previousId, so each chain is
 * counted once.
 */
package be.prilalio.vpnhotspot.room

import android.net.MacAddress
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

class TrafficRecord_Dao_Impl(
  __db: RoomDatabase,
) : TrafficRecord.Dao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfTrafficRecord: EntityInsertAdapter<TrafficRecord>
  init {
    this.__db = __db
    this.__insertAdapterOfTrafficRecord = object : EntityInsertAdapter<TrafficRecord>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `TrafficRecord` (`id`,`timestamp`,`mac`,`ip`,`upstream`,`downstream`,`sentPackets`,`sentBytes`,`receivedPackets`,`receivedBytes`,`previousId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TrafficRecord) {
        val _tmpId: Long? = entity.id
        // A null id is bound as SQL NULL rather than skipped, so all eleven placeholders are
        // always filled.
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindLong(2, entity.timestamp)
        // The MAC is stored as a long through Converters. queryStats binds its argument through
        // the same conversion, so its WHERE clause matches the stored form.
        statement.bindLong(3, Converters.persistMacAddress(entity.mac))
        statement.bindBlob(4, Converters.persistInetAddress(entity.ip))
        val _tmpUpstream: String? = entity.upstream
        if (_tmpUpstream == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUpstream)
        }
        statement.bindText(6, entity.downstream)
        statement.bindLong(7, entity.sentPackets)
        statement.bindLong(8, entity.sentBytes)
        statement.bindLong(9, entity.receivedPackets)
        statement.bindLong(10, entity.receivedBytes)
        // queryStats joins on this column to find which records have a successor.
        val _tmpPreviousId: Long? = entity.previousId
        if (_tmpPreviousId == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpPreviousId)
        }
      }
    }
  }

  /**
   * The flags ask Room for a writable connection inside a transaction.
   */
  protected override fun insertInternal(value: TrafficRecord): Long = performBlocking(__db, false,
      true) { _connection ->
    return@performBlocking __insertAdapterOfTrafficRecord.insertAndReturnId(_connection, value)
  }

  /**
   * The flags ask Room for a read-only connection without a transaction.
   */
  public override suspend fun queryStats(address: MacAddress): ClientStats = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
            SELECT  MIN(TrafficRecord.timestamp) AS timestamp,
                    COUNT(TrafficRecord.id) AS count,
                    SUM(TrafficRecord.sentPackets) AS sentPackets,
                    SUM(TrafficRecord.sentBytes) AS sentBytes,
                    SUM(TrafficRecord.receivedPackets) AS receivedPackets,
                    SUM(TrafficRecord.receivedBytes) AS receivedBytes
                FROM TrafficRecord LEFT JOIN TrafficRecord AS Next ON TrafficRecord.id = Next.previousId
                /* We only want to find the last record for each chain so that we don't double count */
                WHERE TrafficRecord.mac = ? AND Next.id IS NULL
                """
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, Converters.persistMacAddress(address))
      // An aggregate query with no GROUP BY returns one row even when nothing matches. For an
      // unknown MAC, COUNT gives 0 and the NULL MIN and SUM values read back as 0 through getLong.
      if (!_stmt.step()) {
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <be.prilalio.vpnhotspot.room.ClientStats>.")
      }
      ClientStats(timestamp = _stmt.getLong(0), count = _stmt.getLong(1), sentPackets = _stmt.getLong(2),
          sentBytes = _stmt.getLong(3), receivedPackets = _stmt.getLong(4), receivedBytes = _stmt.getLong(5))
    }
  }

  public companion object {
    /**
     * The list is empty because Converters is called directly rather than through injected
     * instances.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
