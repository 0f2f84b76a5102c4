/*
 * Tests the clients tab through the app's root shell. It creates veth interfaces and neighbour
 * entries, tethers only one interface, then checks the listed rows, their states, the nickname
 * dialog and the traffic stats dialog. A second test expects the empty text when no downstream
 * interface is tethered.
 */
package be.prilalio.vpnhotspot.client

import android.content.DialogInterface
import android.net.MacAddress
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.MainActivity
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.clickPopupItem
import be.prilalio.vpnhotspot.databinding.FragmentClientsBinding
import be.prilalio.vpnhotspot.databinding.ListitemClientBinding
import be.prilalio.vpnhotspot.offMain
import be.prilalio.vpnhotspot.room.AppDatabase
import be.prilalio.vpnhotspot.room.TrafficRecord
import be.prilalio.vpnhotspot.tether
import be.prilalio.vpnhotspot.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class ClientsFragmentTest {
    private val first = MacAddress.fromString("02:00:00:00:00:01")
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentHolder) as ClientsFragment
    private val views get() = FragmentClientsBinding.bind(fragment.requireView())

    /**
     * Each row's binding is taken from its view tag, in the list's child order.
     */
    private fun rows() = views.clients.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).tag as ListitemClientBinding }
    }

    /**
     * Waits until the row count matches expected and the empty text agrees with it: visible only
     * for zero rows.
     */
    private fun showClients(expected: Int) {
        activity.binding.navigation.selectedItemId = R.id.navigation_clients
        waitFor { rows().size == expected && views.empty.visibility == if (expected == 0) View.VISIBLE else View.GONE }
    }

    private fun popup(row: ListitemClientBinding, item: Int) {
        clickPopupItem(row, item)
        // The popup items open a dialog; waiting for it keeps the next getLatestDialog from
        // returning an older dialog or none.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun listsTheClientsOfTetheredInterfacesWithNicknameAndStats() {
        // Only rndis0 is tethered below, so the neighbour on wlan7 must not be listed, which
        // leaves two rows.
        app.root.exec("""
            ip link add rndis0 type veth peer name d1; ip link add wlan7 type veth peer name d2
            ip neigh add 192.0.2.2 lladdr $first dev rndis0 nud reachable
            ip neigh add 192.0.2.3 lladdr 02:00:00:00:00:02 dev rndis0 nud reachable
            ip neigh add 192.0.2.9 lladdr 02:00:00:00:00:09 dev wlan7 nud reachable""".trimIndent())
        tether("rndis0")
        showClients(2)
        // Marks the second neighbour failed; after refresh its row shows the state in brackets
        // after the address, while the reachable one shows the bare address.
        app.root.exec("ip neigh change 192.0.2.3 dev rndis0 nud failed")
        fragment.refresh()
        waitFor { rows()[1].description.text.toString() == "192.0.2.3 (failed)" }
        assertEquals("192.0.2.2", rows()[0].description.text.toString())
        assertEquals(listOf("$first", "02:00:00:00:00:02"), rows().map { it.client!!.mac.toString() })

        popup(rows()[0], R.id.nickname)
        val nickname = ShadowDialog.getLatestDialog() as AlertDialog
        nickname.findViewById<EditText>(android.R.id.edit)!!.setText("Tablet")
        nickname.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The row is expected to show the nickname followed by the MAC in brackets.
        waitFor { rows()[0].root.findViewsWithText("Tablet ($first)") }

        // The blocking insert runs off the main thread.
        offMain {
            val record = TrafficRecord(mac = first, ip = InetAddress.getByName("192.0.2.2"), downstream = "rndis0",
                sentPackets = 3, sentBytes = 3000, receivedPackets = 1, receivedBytes = 1000)
            AppDatabase.instance.getTrafficRecordDao().insert(record)
        }
        popup(rows()[0], R.id.stats)
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        // queryStats counts one chain per last record. The inserted record has no previousId, so
        // it forms a chain of its own beside the one the app recorded when the tab was shown. That
        // gives 2 connections, and 3000 bytes show as 3.00 kB.
        assertTrue(message, "2 connections since" in message && "Sent 3 packets, 3.00 kB" in message &&
            "Received 1 packet, 1.00 kB" in message)
    }

    @Test
    fun showsTheEmptyTextWithoutDownstreamInterfaces() = showClients(0)

    /**
     * True when this view or a descendant shows text containing [text].
     */
    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}
