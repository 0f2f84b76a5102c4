// Stand-in for the system's tethering service (test side): Robolectric's TetheringManager reaches
// no service. This shadow records the start and stop requests, answers the start callback, and
// sends the sticky tether state broadcast as the system does, naming one interface per type.
package be.prilalio.vpnhotspot.shadows

import android.content.Intent
import android.net.TetheringManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

@Implements(TetheringManager::class)
class ShadowTetheringManager {
    val requests = mutableListOf<String>()
    val tethered = linkedSetOf<String>()

    /** A TETHER_ERROR_ code that the next start fails with. */
    var nextFailure: Int? = null

    private fun interfaceOf(type: Int) = when (type) {
        TetheringManager.TETHERING_WIFI -> "wlan0"
        TetheringManager.TETHERING_USB -> "rndis0"
        TetheringManager.TETHERING_BLUETOOTH -> "bt-pan"
        else -> "eth0"
    }

    fun broadcast() = RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(TetheringManager.ACTION_TETHER_STATE_CHANGED)
        .putStringArrayListExtra(TetheringManager.EXTRA_ACTIVE_TETHER, ArrayList(tethered)))

    @Implementation
    fun startTethering(request: TetheringManager.TetheringRequest, executor: Executor,
                       callback: TetheringManager.StartTetheringCallback) {
        requests += "start ${request.tetheringType}"
        val failure = nextFailure
        nextFailure = null
        if (failure != null) return executor.execute { callback.onTetheringFailed(failure) }
        tethered += interfaceOf(request.tetheringType)
        broadcast()
        executor.execute { callback.onTetheringStarted() }
    }

    @Implementation
    fun stopTethering(type: Int) {
        requests += "stop $type"
        tethered -= interfaceOf(type)
        broadcast()
    }
}
