// Stand-in for the system's Wi-Fi Direct service (test side), over Robolectric's own shadow: it
// keeps each group configuration that createGroup is given, and answers the hidden startWps,
// which Robolectric leaves reaching no service, recording each WpsInfo.
package be.prilalio.vpnhotspot.shadows

import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWifiP2pManager

@Implements(WifiP2pManager::class)
class ShadowWifiP2pManagerHost : ShadowWifiP2pManager() {
    val configs = mutableListOf<WifiP2pConfig>()
    val wps = mutableListOf<WpsInfo>()

    /** A failure reason that the next startWps answers with. */
    var nextWpsFailure: Int? = null

    @Implementation
    override fun createGroup(c: WifiP2pManager.Channel, config: WifiP2pConfig, al: WifiP2pManager.ActionListener) {
        configs += config
        super.createGroup(c, config, al)
    }

    @Implementation
    fun startWps(c: WifiP2pManager.Channel, wps: WpsInfo, listener: WifiP2pManager.ActionListener) {
        this.wps += wps
        val failure = nextWpsFailure
        nextWpsFailure = null
        if (failure == null) listener.onSuccess() else listener.onFailure(failure)
    }
}
