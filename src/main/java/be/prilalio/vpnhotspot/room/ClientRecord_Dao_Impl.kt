/*
 * Stores and reads ClientRecord rows, keyed by a MAC address, in the ClientRecord table through
 * Room. All writes go through one insert adapter that replaces a clashing row. Three readers run
 * the same SELECT by mac and rebuild a ClientRecord from its four columns: one blocking, one
 * suspending and one LiveData. Converters turns the MAC into a Long and the nickname into a byte
 * array on the way in, and back again on the way out. upsert wraps the base class's upsert in a
 * transaction, so all of its work commits or rolls back together.
 */
package be.prilalio.vpnhotspot.room

import android.net.MacAddress
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class ClientRecord_Dao_Impl(
  __db: RoomDatabase,
) : ClientRecord.Dao() {
  /**
   * Database handle that every query and write in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by each call to updateInternal.
   */
  private val __insertAdapterOfClientRecord: EntityInsertAdapter<ClientRecord>

  init {
    this.__db = __db
    this.__insertAdapterOfClientRecord = object : EntityInsertAdapter<ClientRecord>() {
      // INSERT OR REPLACE means a new row that clashes on a unique or primary key replaces the old
      // row instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ClientRecord` (`mac`,`nickname`,`blocked`,`macLookupPending`) VALUES (?,?,?,?)"

      // Bind positions 1 to 4 must follow the column order written in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: ClientRecord) {
        statement.bindLong(1, Converters.persistMacAddress(entity.mac))
        // A null from the converter is stored as SQL NULL, and a non-null result is stored as a
        // blob.
        val _tmpCharSequence: ByteArray? = Converters.persistCharSequence(entity.nickname)
        if (_tmpCharSequence == null) {
          statement.bindNull(2)
        } else {
          statement.bindBlob(2, _tmpCharSequence)
        }
        // Booleans are stored as integers, with true as 1 and false as 0.
        val _tmp: Int = if (entity.blocked) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.macLookupPending) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
      }
    }
  }

  /**
   * The arguments open a writable connection inside a transaction. The result is the row id of the
   * inserted or replacing row.
   */
  protected override suspend fun updateInternal(clientRecord: ClientRecord): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfClientRecord.insertAndReturnId(_connection, clientRecord)
    }
    return _result
  }

  public override suspend fun upsert(mac: MacAddress, transform: suspend (ClientRecord?) -> ClientRecord): Unit {
    // The transaction surrounds everything super.upsert does, so a failure inside transform rolls
    // back any write it made.
    performInTransactionSuspending(__db) {
      super.upsert(mac, transform)
    }
  }

  protected override fun lookupBlocking(mac: MacAddress): ClientRecord? {
    // Opens a read-only connection with no transaction and blocks the calling thread until the row
    // is read.
    val _result: ClientRecord? = performBlocking(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM `ClientRecord` WHERE `mac` = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argMacLong: Long = Converters.persistMacAddress(mac)
        _stmt.bindLong(1, _argMacLong)
        // Columns are found by name, so the order of SELECT * does not matter. A missing column
        // throws instead of reading the wrong field.
        val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
        val _columnIndexOfMacLookupPending: Int = getColumnIndexOrThrow(_stmt, "macLookupPending")
        val _result: ClientRecord?
        if (_stmt.step()) {
          val _tmpMac: MacAddress
          _tmpMac = Converters.unpersistMacAddress(_stmt.getLong(_columnIndexOfMac))
          val _tmpNickname: CharSequence
          val _tmpCharSequence: ByteArray?
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpCharSequence = null
          } else {
            _tmpCharSequence = _stmt.getBlob(_columnIndexOfNickname)
          }
          // A NULL nickname, or a converter result of null, throws IllegalStateException instead
          // of returning a record.
          _tmpNickname = Converters.unpersistCharSequence(_tmpCharSequence) ?:
              error("Expected NON-NULL 'kotlin.CharSequence', but it was NULL.")
          val _tmpBlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlocked).toInt()
          // Any non-zero value counts as true; for example, a stored 2 gives blocked = true.
          _tmpBlocked = _tmp != 0
          val _tmpMacLookupPending: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMacLookupPending).toInt()
          _tmpMacLookupPending = _tmp_1 != 0
          _result = ClientRecord(_tmpMac,_tmpNickname,_tmpBlocked,_tmpMacLookupPending)
        } else {
          // When no row matches the MAC, the caller gets null.
          _result = null
        }
        _result
      } finally {
        // The statement is closed even when mapping throws, for example on a NULL nickname.
        _stmt.close()
      }
    }
    return _result
  }

  protected override suspend fun lookup(mac: MacAddress): ClientRecord? {
    // This is the suspending form of lookupBlocking, with the same read-only connection and the
    // same row mapping.
    val _result: ClientRecord? = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM `ClientRecord` WHERE `mac` = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argMacLong: Long = Converters.persistMacAddress(mac)
        _stmt.bindLong(1, _argMacLong)
        val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
        val _columnIndexOfMacLookupPending: Int = getColumnIndexOrThrow(_stmt, "macLookupPending")
        val _result: ClientRecord?
        if (_stmt.step()) {
          val _tmpMac: MacAddress
          _tmpMac = Converters.unpersistMacAddress(_stmt.getLong(_columnIndexOfMac))
          val _tmpNickname: CharSequence
          val _tmpCharSequence: ByteArray?
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpCharSequence = null
          } else {
            _tmpCharSequence = _stmt.getBlob(_columnIndexOfNickname)
          }
          _tmpNickname = Converters.unpersistCharSequence(_tmpCharSequence) ?:
              error("Expected NON-NULL 'kotlin.CharSequence', but it was NULL.")
          val _tmpBlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlocked).toInt()
          _tmpBlocked = _tmp != 0
          val _tmpMacLookupPending: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMacLookupPending).toInt()
          _tmpMacLookupPending = _tmp_1 != 0
          _result = ClientRecord(_tmpMac,_tmpNickname,_tmpBlocked,_tmpMacLookupPending)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return _result
  }

  protected override fun lookupSync(mac: MacAddress): LiveData<ClientRecord?> {
    val _sql: String = "SELECT * FROM `ClientRecord` WHERE `mac` = ?"
    // The LiveData runs the query again each time the invalidation tracker reports a change to the
    // ClientRecord table. Observers therefore see new values after writes such as updateInternal.
    return __db.invalidationTracker.createLiveData(arrayOf("ClientRecord"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argMacLong: Long = Converters.persistMacAddress(mac)
        _stmt.bindLong(1, _argMacLong)
        val _columnIndexOfMac: Int = getColumnIndexOrThrow(_stmt, "mac")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
        val _columnIndexOfMacLookupPending: Int = getColumnIndexOrThrow(_stmt, "macLookupPending")
        val _result: ClientRecord?
        if (_stmt.step()) {
          val _tmpMac: MacAddress
          _tmpMac = Converters.unpersistMacAddress(_stmt.getLong(_columnIndexOfMac))
          val _tmpNickname: CharSequence
          val _tmpCharSequence: ByteArray?
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpCharSequence = null
          } else {
            _tmpCharSequence = _stmt.getBlob(_columnIndexOfNickname)
          }
          _tmpNickname = Converters.unpersistCharSequence(_tmpCharSequence) ?:
              error("Expected NON-NULL 'kotlin.CharSequence', but it was NULL.")
          val _tmpBlocked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlocked).toInt()
          _tmpBlocked = _tmp != 0
          val _tmpMacLookupPending: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfMacLookupPending).toInt()
          _tmpMacLookupPending = _tmp_1 != 0
          _result = ClientRecord(_tmpMac,_tmpNickname,_tmpBlocked,_tmpMacLookupPending)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed on every run of the query, because the query runs again after
        // each invalidation.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Converters is called directly as an object, so no converter instances have to be supplied
     * and the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
