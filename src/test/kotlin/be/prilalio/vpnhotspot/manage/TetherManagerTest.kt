/*
 * Robolectric tests for the tethering rows of MainActivity, run against ShadowTetheringManager in
 * place of a system service. A tap on a row is checked as a start or stop request that the shadow
 * records. The row's active state and interface text follow the sticky tether-state broadcast that
 * the shadow sends. A queued failure code must show as a toast that names it.
 */
package be.prilalio.vpnhotspot.manage

import android.net.TetheringManager
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.MainActivity
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.databinding.ListitemInterfaceBinding
import be.prilalio.vpnhotspot.shadows.ShadowTetheringManager
import be.prilalio.vpnhotspot.tetheringRows
import be.prilalio.vpnhotspot.tether
import be.prilalio.vpnhotspot.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTetheringManager::class])
class TetherManagerTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * This is the shadow behind the app's own TetheringManager, so its requests and nextFailure
     * are the ones that the app's calls reach.
     */
    private val system = Shadow.extract<ShadowTetheringManager>(app.tetheringManager)

    private fun row(title: Int): ListitemInterfaceBinding {
        return activity.tetheringRows<ListitemInterfaceBinding>().single { it.data!!.title == activity.getString(title) }
    }

    @Test
    fun tapsStartAndStopTethering() {
        row(R.string.tethering_manage_usb).root.performClick()
        assertEquals(listOf("start ${TetheringManager.TETHERING_USB}"), system.requests)
        assertEquals(true, row(R.string.tethering_manage_usb).data!!.active)
        // rndis0 is the interface name that the shadow gives to USB tethering.
        assertEquals("rndis0", row(R.string.tethering_manage_usb).text.text.toString())
        row(R.string.tethering_manage_usb).root.performClick()
        assertEquals("stop ${TetheringManager.TETHERING_USB}", system.requests.last())
        assertEquals(false, row(R.string.tethering_manage_usb).data!!.active)
    }

    @Test
    fun failedStartShowsItsReason() {
        system.nextFailure = TetheringManager.TETHER_ERROR_SERVICE_UNAVAIL
        row(R.string.tethering_manage_wifi).root.performClick()
        // The condition is already true here. The failure reaches the app through the executor
        // that the app passed to startTethering.
        waitFor { true }
        assertEquals("TETHER_ERROR_SERVICE_UNAVAIL", ShadowToast.getTextOfLatestToast())
        // On a failure the shadow neither adds an interface nor broadcasts, so the row stays off.
        assertEquals(false, row(R.string.tethering_manage_wifi).data!!.active)
    }

    @Test
    fun broadcastTurnsOnTheRowsOfItsInterfaces() {
        tether("wlan0", "rndis0")
        assertEquals(listOf(true, true, false, false), listOf(R.string.tethering_manage_wifi, R.string.tethering_manage_usb,
            R.string.tethering_manage_bluetooth, R.string.tethering_manage_ethernet).map { row(it).data!!.active })
        assertEquals("wlan0", row(R.string.tethering_manage_wifi).text.text.toString())
    }
}
