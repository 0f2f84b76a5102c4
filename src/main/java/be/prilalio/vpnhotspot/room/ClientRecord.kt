/*
 * Stores per-client user settings keyed by MAC address and reads one in three ways: blocking,
 * suspending or as LiveData. Each way falls back to a default record when none is stored. Writes
 * go through upsert, which reads the current row and saves the transformed one.
 */
package be.prilalio.vpnhotspot.room

import android.net.MacAddress
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Transaction

/** What the user said of a client: its nickname, and whether its traffic is blocked. */
@Entity
data class ClientRecord(@PrimaryKey val mac: MacAddress,
                        val nickname: CharSequence = "",
                        val blocked: Boolean = false,
                        val macLookupPending: Boolean = false) {
    @androidx.room.Dao
    abstract class Dao {
        @Query("SELECT * FROM `ClientRecord` WHERE `mac` = :mac")
        protected abstract fun lookupBlocking(mac: MacAddress): ClientRecord?
        fun lookupOrDefaultBlocking(mac: MacAddress) = lookupBlocking(mac) ?: ClientRecord(mac)

        @Query("SELECT * FROM `ClientRecord` WHERE `mac` = :mac")
        protected abstract suspend fun lookup(mac: MacAddress): ClientRecord?
        suspend fun lookupOrDefault(mac: MacAddress) = lookup(mac) ?: ClientRecord(mac)

        @Query("SELECT * FROM `ClientRecord` WHERE `mac` = :mac")
        protected abstract fun lookupSync(mac: MacAddress): LiveData<ClientRecord?>
        /**
         * A missing row becomes ClientRecord(mac), so observers always get a record, with an empty
         * nickname and not blocked.
         */
        fun lookupOrDefaultSync(mac: MacAddress) = lookupSync(mac).map { it ?: ClientRecord(mac) }

        /**
         * REPLACE overwrites the row with the same mac, so this insert also serves as an update.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        protected abstract suspend fun updateInternal(clientRecord: ClientRecord): Long

        /** Saves what [transform] makes of the stored record, null while there is none. */
        @Transaction
        open suspend fun upsert(mac: MacAddress, transform: suspend (ClientRecord?) -> ClientRecord) {
            // The lookup runs before transform, and @Transaction keeps the read and the write
            // together.
            updateInternal(transform(lookup(mac)))
        }
    }
}
