/*
 * Robolectric tests for the Wi-Fi settings dialog that MainActivity's menu opens, for both the
 * system hotspot and the repeater. In the hotspot cases, the dialog's views read and write
 * app.wifiManager's SoftApConfiguration. Invalid input must leave the dialog open with errors, and
 * the stored configuration must be unchanged. The repeater case saves a name and passphrase, then
 * starts RepeaterService over ShadowWifiP2pManagerHost and checks that the group it creates
 * carries them.
 */
package be.prilalio.vpnhotspot.net.wifi

import android.content.DialogInterface
import android.net.wifi.SoftApConfiguration
import android.net.wifi.p2p.WifiP2pGroup
import android.view.View
import androidx.appcompat.app.AlertDialog
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.MainActivity
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.RepeaterService
import be.prilalio.vpnhotspot.databinding.DialogWifiApBinding
import be.prilalio.vpnhotspot.shadows.ShadowWifiP2pManagerHost
import be.prilalio.vpnhotspot.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWifiP2pManagerHost::class])
class WifiApDialogFragmentTest {
    /**
     * The hotspot tests start from this configuration: WPA2-PSK, the 5 GHz band and at most five
     * clients.
     */
    private val stored = SoftApConfiguration.Builder().setSsid("Home").setPassphrase("password1",
        SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).setBand(SoftApConfiguration.BAND_5GHZ).setMaxNumberOfClients(5).build()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun open(item: Int): Pair<AlertDialog, DialogWifiApBinding> {
        shadowOf(activity).clickMenuItem(item)
        waitFor { true }
        // The dialog fragment is looked up among the child fragments of the fragment in
        // fragmentHolder, and single() fails unless exactly one is open.
        val dialog = activity.supportFragmentManager.findFragmentById(R.id.fragmentHolder)!!.childFragmentManager
            .fragments.filterIsInstance<WifiApDialogFragment>().single().dialog as AlertDialog
        // The binding is attached to the toolbar's parent view, which is taken as the root of the
        // dialog layout.
        return dialog to DialogWifiApBinding.bind(dialog.findViewById<View>(R.id.toolbar)!!.parent as View)
    }

    private fun AlertDialog.save() {
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
    }

    @Test
    fun editsTheSystemConfiguration() {
        app.wifiManager.setSoftApConfiguration(stored)
        val (dialog, views) = open(R.id.configuration_ap)
        assertEquals(listOf("Home", "password1", "5"), listOf(views.ssid, views.password, views.maxClient).map { it.text.toString() })
        // The stored WPA2-PSK shows at security position 1 and the 5 GHz band at band position 2.
        // Below, WPA3-SAE is selected by its SECURITY_TYPE_ constant used as the spinner position.
        assertEquals(listOf(1, 2), listOf(views.security.selectedItemPosition, views.bandPrimary.selectedItemPosition))
        assertEquals(View.GONE, views.clientIsolation.visibility)

        views.ssid.setText("Cafe")
        views.security.setSelection(SoftApConfiguration.SECURITY_TYPE_WPA3_SAE)
        views.password.setText("sae password")
        // Band position 1 is expected to be saved as BAND_2GHZ.
        views.bandPrimary.setSelection(1)
        views.maxClient.setText("8")
        dialog.save()
        val saved = app.wifiManager.softApConfiguration
        assertEquals(listOf("Cafe", "sae password", SoftApConfiguration.SECURITY_TYPE_WPA3_SAE, SoftApConfiguration.BAND_2GHZ, 8),
            listOf(saved.ssid, saved.passphrase, saved.securityType, saved.band, saved.maxNumberOfClients))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun invalidInputIsShownAndNotSaved() {
        app.wifiManager.setSoftApConfiguration(stored)
        val (dialog, views) = open(R.id.configuration_ap)
        // Five characters is shorter than a WPA2 passphrase may be, and "many" is not a number, so
        // each field's wrapper should get an error.
        views.password.setText("12345")
        views.maxClient.setText("many")
        dialog.save()
        assertNotNull(views.passwordWrapper.error)
        assertNotNull(views.maxClientWrapper.error)
        assertTrue(dialog.isShowing)
        assertEquals(stored, app.wifiManager.softApConfiguration)
    }

    @Test
    fun repeaterConfigurationIsUsedByTheNextGroup() {
        val (dialog, views) = open(R.id.configuration_repeater)
        assertEquals(View.GONE, views.securityWrapper.visibility)
        views.ssid.setText("Cafe")
        views.password.setText("password2")
        dialog.save()
        // Cafe is rejected, while DIRECT-ab-Cafe, which has the Wi-Fi Direct group-name prefix, is
        // accepted below.
        assertNotNull(views.ssidWrapper.error)
        views.ssid.setText("DIRECT-ab-Cafe")
        dialog.save()
        assertFalse(dialog.isShowing)

        val service = Robolectric.buildService(RepeaterService::class.java).create().get()
        val p2p = Shadow.extract<ShadowWifiP2pManagerHost>(service.p2pManager)
        p2p.setGroupInfo(service.channel, WifiP2pGroup())
        service.onStartCommand(null, 0, 1)
        waitFor { true }
        // single() also requires that createGroup was called exactly once, with the name and
        // passphrase saved in the dialog.
        assertEquals("DIRECT-ab-Cafe" to "password2", p2p.configs.single().let { it.networkName to it.passphrase })
    }
}
