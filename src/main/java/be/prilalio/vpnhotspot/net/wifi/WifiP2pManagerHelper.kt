/*
 * Looks up the hidden `WifiP2pManager.startWps` by reflection on first use and lets code call it
 * as an extension on the manager.
 */
package be.prilalio.vpnhotspot.net.wifi

import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pManager
import java.lang.reflect.Method

/** Reaches what WifiP2pManager hides. */
object WifiP2pManagerHelper {
    /** The hidden `WifiP2pManager.startWps`, or null where the system has none. */
    @JvmStatic
    val startWps: Method? by lazy {
        try {
            WifiP2pManager::class.java.getDeclaredMethod("startWps",
                WifiP2pManager.Channel::class.java, WpsInfo::class.java, WifiP2pManager.ActionListener::class.java)
        } catch (_: NoSuchMethodException) {
            null
        }
    }

    fun WifiP2pManager.startWps(c: WifiP2pManager.Channel, wps: WpsInfo, listener: WifiP2pManager.ActionListener) {
        // Invokes the reflected method on this manager; the `!!` throws when the system has no
        // such method, so check `startWps` first.
        startWps!!(this, c, wps, listener)
    }
}
