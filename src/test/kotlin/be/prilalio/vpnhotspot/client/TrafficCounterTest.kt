/*
 * Tests how the traffic counter manages its iptables chain and its database records. A client gets
 * one record when the tab is shown and a chained one on refresh. Blocking adds DROP rules that
 * unblocking removes. Fed counter listings yield a rate, and a departed client's rules go. A
 * second test checks that a new counter instance with nothing blocked leaves only the plain
 * counting rules.
 */
package be.prilalio.vpnhotspot.client

import android.net.MacAddress
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.MainActivity
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.clickPopupItem
import be.prilalio.vpnhotspot.databinding.FragmentClientsBinding
import be.prilalio.vpnhotspot.databinding.ListitemClientBinding
import be.prilalio.vpnhotspot.offMain
import be.prilalio.vpnhotspot.room.AppDatabase
import be.prilalio.vpnhotspot.tether
import be.prilalio.vpnhotspot.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrafficCounterTest {
    private val mac = MacAddress.fromString("02:00:00:00:00:01")
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as ClientsFragment
    private val row get() = FragmentClientsBinding.bind(fragment.requireView()).clients.getChildAt(0).tag as ListitemClientBinding

    /**
     * Reads each (id, previousId) pair of every traffic record in cursor order.
     */
    private fun records() = AppDatabase.instance.query("SELECT id, previousId FROM TrafficRecord", null).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getLong(0) to cursor.getLong(1) else null }.toList()
    }

    private fun rules() = app.root.exec("iptables -w -S ${TrafficCounter.CHAIN}")

    @Test
    fun countsBlocksAndRates() {
        app.root.exec("ip link add rndis0 type veth peer name d1; ip neigh add 192.0.2.2 lladdr $mac dev rndis0 nud reachable")
        tether("rndis0")
        activity.binding.navigation.selectedItemId = R.id.navigation_clients
        // Showing the tab makes the first record, and refresh adds a second one.
        waitFor { offMain { records() }.size == 1 }
        fragment.refresh()
        waitFor { offMain { records() }.size == 2 }
        val (first, second) = offMain { records() }
        // The second record's previousId names the first, so they form one chain.
        assertEquals(first.first, second.second)
        // One chain means queryStats counts 1 connection.
        assertEquals(1L, runBlocking { AppDatabase.instance.getTrafficRecordDao().queryStats(mac) }.count)
        // The counter chain is expected to be jumped to from FORWARD; the message is the FORWARD
        // rule listing.
        assertTrue(app.root.exec("iptables -w -S FORWARD"), "-A FORWARD -j ${TrafficCounter.CHAIN}" in app.root.exec("iptables -w -S FORWARD"))

        clickPopupItem(row, R.id.block)
        // Polls until a DROP rule appears; both the source and the destination rule for the
        // address get one.
        waitFor { "-j DROP" in rules() }
        assertTrue(rules(), "-s 192.0.2.2/32 -j DROP" in rules() && "-d 192.0.2.2/32 -j DROP" in rules())
        clickPopupItem(row, R.id.unblock)
        waitFor { "-j DROP" !in rules() }
        // After unblocking, the plain counting rule remains; the newline right after the address
        // shows that no target follows it.
        assertTrue(rules(), "-A ${TrafficCounter.CHAIN} -s 192.0.2.2/32\n" in rules())

        fun counters(sent: Long, received: Long) = """
            Chain ${TrafficCounter.CHAIN} (1 references)
                pkts      bytes target     prot opt in     out     source               destination
                   9      999 DROP       0    --  *      *       192.0.2.2            0.0.0.0/0
                  10    $sent            0    --  *      *       192.0.2.2            0.0.0.0/0
                  20    $received            0    --  *      *       0.0.0.0/0            192.0.2.2""".trimIndent()
        offMain {
            // Two readings 2000 ms apart: (5000-1000)/2 s = 2000 B/s up and (1500-500)/2 s = 500
            // B/s down, as the row's rate expects.
            app.trafficCounter.count(counters(1000, 500), 10_000)
            app.trafficCounter.count(counters(5000, 1500), 12_000)
        }
        waitFor { row.client!!.rate.toString() == "↑ 2.00 kB/s ↓ 500 B/s" }

        // Removing the neighbour entry makes the client vanish on refresh, and its rules are
        // expected to go with it.
        app.root.exec("ip neigh del 192.0.2.2 dev rndis0")
        fragment.refresh()
        waitFor { "192.0.2.2" !in rules() }
    }

    @Test
    fun leftRulesGoAfterRestart() {
        app.root.exec("ip link add rndis0 type veth peer name d1; ip neigh add 192.0.2.2 lladdr $mac dev rndis0 nud reachable")
        // Builds the client list straight from the monitor, with no UI involved.
        val client = app.clientMonitor.update(offMain { app.clientMonitor.read() }, listOf("rndis0")).single()
        // The process that blocked the client is gone; the next one finds it unblocked.
        offMain { TrafficCounter().update(listOf(client), setOf(mac)) }
        // A fresh counter with an empty blocked set must leave exactly the two counting rules for
        // the address, with no DROP lines.
        offMain { TrafficCounter().update(listOf(client), emptySet()) }
        assertEquals(rules(), listOf("-A ${TrafficCounter.CHAIN} -s 192.0.2.2/32", "-A ${TrafficCounter.CHAIN} -d 192.0.2.2/32"),
            rules().lines().filter { "192.0.2.2" in it })
    }
}
