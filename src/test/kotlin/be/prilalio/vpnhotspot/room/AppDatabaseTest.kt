/*
 * Robolectric tests for the app's Room database through its client and traffic DAOs. Client
 * records are written with upsert and read back by each lookup variant, including a nickname that
 * carries spans. Traffic records linked by previousId are summed into ClientStats for one MAC.
 */
package be.prilalio.vpnhotspot.room

import android.graphics.Typeface
import android.net.MacAddress
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import be.prilalio.vpnhotspot.await
import be.prilalio.vpnhotspot.offMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val mac = MacAddress.fromString("f2:01:02:03:04:05")
    private val clients get() = AppDatabase.instance.getClientRecordDao()
    private val traffic get() = AppDatabase.instance.getTrafficRecordDao()

    @Test
    fun upsertedRecordReadsBackThroughEachLookup() = runBlocking {
        // upsert's block receives the stored record or null and returns the record to store. The
        // second call relies on the first one having stored a record, which is why it uses it!!.
        clients.upsert(mac) { (it ?: ClientRecord(mac)).copy(nickname = "phone") }
        clients.upsert(mac) { it!!.copy(blocked = true) }
        val expected = ClientRecord(mac, "phone", blocked = true)
        // The suspend, blocking and sync lookups must all give the same record, with both upserts
        // merged.
        assertEquals(expected, clients.lookupOrDefault(mac))
        assertEquals(expected, offMain { clients.lookupOrDefaultBlocking(mac) })
        assertEquals(expected, clients.lookupOrDefaultSync(mac).await { it.blocked })
        val unknown = MacAddress.fromString("02:00:00:00:00:01")
        // A MAC with no record gives a default ClientRecord rather than null.
        assertEquals(ClientRecord(unknown), clients.lookupOrDefault(unknown))
    }

    @Test
    fun nicknameKeepsItsSpans() = runBlocking {
        // The bold span covers "bold", from 0 to 4, and must come back with the same style and
        // end.
        val nickname = SpannableString("bold name").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 4, 0) }
        clients.upsert(mac) { ClientRecord(mac, nickname) }
        val read = clients.lookupOrDefault(mac).nickname as Spanned
        val span = read.getSpans(0, read.length, StyleSpan::class.java).single()
        assertEquals("bold name", read.toString())
        assertEquals(Typeface.BOLD, span.style)
        assertEquals(4, read.getSpanEnd(span))
    }

    @Test
    fun statsSumTheLastRecordOfEachChain() = runBlocking {
        fun record(mac: MacAddress, sent: Long, previous: TrafficRecord? = null) = TrafficRecord(timestamp = sent,
            mac = mac, ip = InetAddress.getByName("192.168.42.2"), downstream = "rndis0", sentPackets = 1,
            sentBytes = sent, receivedBytes = 2 * sent, previousId = previous?.id).also { traffic.insert(it) }
        offMain {
            // The inner call runs and inserts first, so the outer record can take its id as
            // previousId, giving a chain of 10 then 100.
            record(mac, 100, record(mac, 10))
            record(mac, 1000)
            record(MacAddress.fromString("02:00:00:00:00:01"), 5)
        }
        val stats = traffic.queryStats(mac)
        // Only the ends of this MAC's two chains count. Ends 100 and 1000 give sentBytes 1100 and
        // receivedBytes 2200, plus one packet each. count is the number of chains, timestamp is
        // the earlier end, and the other MAC's record is excluded.
        assertEquals(ClientStats(timestamp = 100, count = 2, sentPackets = 2, sentBytes = 1100,
            receivedBytes = 2200), stats)
    }
}
