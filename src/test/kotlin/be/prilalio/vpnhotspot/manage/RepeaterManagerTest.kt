/*
 * Tests the repeater row on the tethering tab with a shadowed Wi-Fi P2P manager. Starting with a
 * group shows its details and the WPS row, and stopping clears them. A failed group creation shows
 * a toast with its reason. WPS requests reach the manager with the chosen setup and PIN.
 */
package be.prilalio.vpnhotspot.manage

import android.content.DialogInterface
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.MainActivity
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.RepeaterService
import be.prilalio.vpnhotspot.databinding.ListitemRepeaterBinding
import be.prilalio.vpnhotspot.shadows.ShadowWifiP2pManagerHost
import be.prilalio.vpnhotspot.tetheringRows
import be.prilalio.vpnhotspot.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWifiP2pManagerHost::class])
class RepeaterManagerTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Exactly one repeater row is expected; single throws otherwise.
     */
    private fun row(): ListitemRepeaterBinding {
        return activity.tetheringRows<ListitemRepeaterBinding>().single()
    }
    /**
     * The row's first child toggles the group and the second child opens WPS.
     */
    private fun toggleRow() = (row().root as ViewGroup).getChildAt(0)
    private fun wpsRow() = (row().root as ViewGroup).getChildAt(1)

    /** Taps the row, then starts the service the way the system would. */
    private fun start(group: WifiP2pGroup? = null): ShadowWifiP2pManagerHost {
        // The tap only records a service start; Robolectric does not run it, so the service is
        // built from the captured intent.
        toggleRow().performClick()
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(RepeaterService::class.java, intent).create().get()
        val p2p = Shadow.extract<ShadowWifiP2pManagerHost>(service.p2pManager)
        // Given a group, the shadow reports it; without one, the next P2P action fails with ERROR.
        if (group != null) p2p.setGroupInfo(service.channel, group) else p2p.setNextActionFailure(WifiP2pManager.ERROR)
        // Started by hand once the shadow is primed, so the first command meets the group or the
        // failure.
        service.onStartCommand(intent, 0, 1)
        waitFor { true }
        return p2p
    }

    @Test
    fun togglesTheGroup() {
        val group = WifiP2pGroup().apply {
            networkName = "DIRECT-xy-phone"
            passphrase = "secret123"
            setInterface("p2p-wlan0-0")
            // 2437 MHz is expected to appear below as channel 6.
            ReflectionHelpers.callInstanceMethod<Unit>(this, "setFrequency",
                ReflectionHelpers.ClassParameter.from(Int::class.java, 2437))
        }
        start(group)
        assertEquals(RepeaterService.Status.ACTIVE, app.repeaterStatus.value)
        // Network name, passphrase, channel and interface, one per line.
        assertEquals("DIRECT-xy-phone\nsecret123\nChannel 6 (2437 MHz)\np2p-wlan0-0", row().addresses.text.toString())
        assertEquals(View.VISIBLE, wpsRow().visibility)

        // A second tap stops the group, returning the status to IDLE and hiding the details.
        toggleRow().performClick()
        waitFor { true }
        assertEquals(RepeaterService.Status.IDLE, app.repeaterStatus.value)
        assertEquals(View.GONE, row().addresses.visibility)
        assertEquals(View.GONE, wpsRow().visibility)
    }

    @Test
    fun failedCreateGroupShowsItsReason() {
        start()
        // ERROR shows as "internal error", and the row stays enabled so the user can try again.
        assertEquals("Failed to create the group: internal error", ShadowToast.getTextOfLatestToast())
        assertEquals(RepeaterService.Status.IDLE, app.repeaterStatus.value)
        assertTrue(toggleRow().isEnabled)
    }

    @Test
    fun wpsReachesTheSystemWithPinOrPushButton() {
        // An empty group is enough to make the WPS row usable.
        val p2p = start(WifiP2pGroup())
        wpsRow().performClick()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A PIN confirmed with the positive button sends a keypad WPS request.
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("12345670")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        assertEquals(activity.getString(R.string.repeater_wps_success_keypad), ShadowToast.getTextOfLatestToast())
        // The next WPS call fails with BUSY, which the app reports as unknown reason #2.
        p2p.nextWpsFailure = WifiP2pManager.BUSY
        wpsRow().performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral button sends push-button WPS with no PIN.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor { true }
        assertEquals("WPS failed: unknown reason #2", ShadowToast.getTextOfLatestToast())
        // Both requests reached the shadow in order, including the one that failed.
        assertEquals(listOf(WpsInfo.KEYPAD to "12345670", WpsInfo.PBC to null), p2p.wps.map { it.setup to it.pin })
    }
}
