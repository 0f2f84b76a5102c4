/*
 * Robolectric test of the main screen. It starts on the tethering tab, checks that tapping the
 * manage row opens the system tether settings, then changes a global offload setting and switches
 * tabs. On returning, the row's offload indicator should be hidden.
 */
package be.prilalio.vpnhotspot

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import be.prilalio.vpnhotspot.client.ClientsFragment
import be.prilalio.vpnhotspot.databinding.FragmentClientsBinding
import be.prilalio.vpnhotspot.databinding.ListitemManageBinding
import be.prilalio.vpnhotspot.manage.TetheringFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTetheringWithTheManageRowAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selects a bottom-navigation item, then idles the main looper so the fragment swap
        // completes.
        fun show(item: Int) {
            activity.binding.navigation.selectedItemId = item
            waitFor { true }
        }
        fun current() = activity.supportFragmentManager.findFragmentById(R.id.fragmentHolder)!!
        // The manage row is the tethering list's first adapter position.
        fun manageRow() = ((current().view as RecyclerView).findViewHolderForAdapterPosition(0) as
            TetheringFragment.ManagerHolder).binding as ListitemManageBinding

        waitFor { true }
        assertTrue(current() is TetheringFragment)
        assertEquals(View.VISIBLE, manageRow().offloadEnabled.visibility)
        manageRow().root.performClick()
        assertEquals(Settings.ACTION_TETHER_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Changed while another tab is shown, so the tethering fragment meets the new value when
        // it is shown again; with 1 the offload indicator is expected gone.
        Settings.Global.putInt(activity.contentResolver, "tether_offload_disabled", 1)
        show(R.id.navigation_clients)
        assertTrue(current() is ClientsFragment)
        // No clients exist here, so the empty text is expected to be visible.
        assertEquals(View.VISIBLE, FragmentClientsBinding.bind(current().requireView()).empty.visibility)
        show(R.id.navigation_tethering)
        assertTrue(current() is TetheringFragment)
        assertEquals(View.GONE, manageRow().offloadEnabled.visibility)
    }
}
