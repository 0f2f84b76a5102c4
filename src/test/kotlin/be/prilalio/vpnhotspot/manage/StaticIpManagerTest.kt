/*
 * Robolectric tests for the static-IP row of MainActivity's tethering list. Addresses are typed
 * into the row's dialog and the row's switch is toggled. Each result is checked in app.staticIps
 * and in what app.root reports for `ip -4 address show lo`. A second case stores a list with an
 * unparsable line straight into app.pref and expects the switch to refuse it.
 */
package be.prilalio.vpnhotspot.manage

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.MainActivity
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.databinding.ListitemStaticIpBinding
import be.prilalio.vpnhotspot.tetheringRows
import be.prilalio.vpnhotspot.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StaticIpManagerTest {
    /**
     * A new instance is built for each test method, so each test starts from a freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun row(): ListitemStaticIpBinding {
        return activity.tetheringRows<ListitemStaticIpBinding>().single()
    }
    /**
     * The switch is taken as the second child of the row's root, so this depends on the child
     * order of the row layout.
     */
    private fun switch() = (row().root as ViewGroup).getChildAt(1) as CompoundButton

    @Test
    fun togglesTheSavedAddressesOnLo() {
        row().root.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("192.0.2.1/24\n198.51.100.7/32\n")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The row shows the saved list without the trailing newline that was typed in the dialog.
        assertEquals("192.0.2.1/24\n198.51.100.7/32", row().text.text.toString())

        switch().performClick()
        waitFor { app.staticIps != null }
        assertTrue(switch().isChecked)
        val shown = app.root.exec("ip -4 address show lo")
        assertTrue(shown, "inet 192.0.2.1/24" in shown && "inet 198.51.100.7/32" in shown)

        switch().performClick()
        waitFor { app.staticIps == null && !switch().isChecked }
        assertFalse("192.0.2.1" in app.root.exec("ip -4 address show lo"))
    }

    @Test
    fun rejectedAddressShowsIpsErrorAndStaysOff() {
        app.pref.edit { putString(StaticIpManager.KEY_STATIC_IP, "192.0.2.1/24\nnot-an-address") }
        switch().performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), "not-an-address" in ShadowToast.getTextOfLatestToast())
        assertFalse(switch().isChecked)
        // The valid first line was not applied either, so one rejected line keeps the whole list
        // off lo.
        assertFalse("192.0.2.1" in app.root.exec("ip -4 address show lo"))
    }
}
