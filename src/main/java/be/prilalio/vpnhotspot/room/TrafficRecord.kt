package be.prilalio.vpnhotspot.room

import android.net.MacAddress
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import java.net.InetAddress

/**
 * Counters of one client address, totals since its counting rules were made. A later reading of
 * the same rules names this one as [previousId], so each chain's last record holds its totals.
 */
@Entity(foreignKeys = [ForeignKey(entity = TrafficRecord::class, parentColumns = ["id"], childColumns = ["previousId"],
    onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.RESTRICT)],
    indices = [Index(value = ["previousId"], unique = true)])
data class TrafficRecord(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val mac: MacAddress,
    val ip: InetAddress,
    val upstream: String? = null,
    val downstream: String,
    val sentPackets: Long = 0,
    val sentBytes: Long = 0,
    val receivedPackets: Long = 0,
    val receivedBytes: Long = 0,
    val previousId: Long? = null,
) {
    @androidx.room.Dao
    abstract class Dao {
        @Insert
        protected abstract fun insertInternal(value: TrafficRecord): Long
        fun insert(value: TrafficRecord) {
            value.id = insertInternal(value)
        }

        @Query("""
            SELECT  MIN(TrafficRecord.timestamp) AS timestamp,
                    COUNT(TrafficRecord.id) AS count,
                    SUM(TrafficRecord.sentPackets) AS sentPackets,
                    SUM(TrafficRecord.sentBytes) AS sentBytes,
                    SUM(TrafficRecord.receivedPackets) AS receivedPackets,
                    SUM(TrafficRecord.receivedBytes) AS receivedBytes
                FROM TrafficRecord LEFT JOIN TrafficRecord AS Next ON TrafficRecord.id = Next.previousId
                WHERE TrafficRecord.mac = :address AND Next.id IS NULL""")
        abstract suspend fun queryStats(address: MacAddress): ClientStats
    }
}

/** A client's traffic: [count] chains of records, summed from their last records, since [timestamp]. */
data class ClientStats(
    val timestamp: Long = 0,
    val count: Long = 0,
    val sentPackets: Long = 0,
    val sentBytes: Long = 0,
    val receivedPackets: Long = 0,
    val receivedBytes: Long = 0,
)
