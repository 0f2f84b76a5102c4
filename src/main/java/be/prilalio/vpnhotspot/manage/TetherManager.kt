/*
 * Drives the row of one tethering type. onTethered keeps the interfaces of that type from the full
 * tethered list and notifies every property, and the row is active while any remain. A tap stops
 * tethering of the type when the row is active, or otherwise asks TetheringManager to start it. A
 * start failure is shown as a toast named after the matching error constant.
 */
package be.prilalio.vpnhotspot.manage

import android.net.TetheringManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.databinding.ListitemInterfaceBinding
import be.prilalio.vpnhotspot.net.TetherType
import be.prilalio.vpnhotspot.util.showToast

/** The row of one tethering type: its tethered interfaces, and a tap to start or stop it. */
class TetherManager(private val type: TetherType) : Manager() {
    private var interfaces = emptyList<String>()

    val data = object : Data() {
        override val icon get() = type.icon
        // REPEATER and NONE fall through to the Wi-Fi title, although the fragment only builds
        // managers for the four types with a tethering type.
        override val title: CharSequence get() = app.getString(when (type) {
            TetherType.USB -> R.string.tethering_manage_usb
            TetherType.BLUETOOTH -> R.string.tethering_manage_bluetooth
            TetherType.ETHERNET -> R.string.tethering_manage_ethernet
            else -> R.string.tethering_manage_wifi
        })
        override val text: CharSequence get() = interfaces.joinToString("\n")
        override val active get() = interfaces.isNotEmpty()
    }

    /** Takes the interfaces of this type from all the [tethered] ones. */
    fun onTethered(tethered: List<String>) {
        interfaces = tethered.filter { TetherType.ofInterface(it) == type }
        data.notifyChange()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ListitemInterfaceBinding.inflate(inflater, parent, false)

    override fun bindTo(binding: ViewDataBinding) = (binding as ListitemInterfaceBinding).setData(data)

    override fun onClick() {
        // Whether the row is active is judged from the interfaces last passed to onTethered, not
        // by asking the system.
        if (data.active) return app.tetheringManager.stopTethering(type.tetheringType)
        app.tetheringManager.startTethering(TetheringManager.TetheringRequest.Builder(type.tetheringType).build(),
            ContextCompat.getMainExecutor(app), object : TetheringManager.StartTetheringCallback {
                override fun onTetheringFailed(error: Int) {
                    showToast(errorName(error))
                }
            })
    }

    /** The name of TetheringManager's TETHER_ERROR_ constant for [error]. */
    private fun errorName(error: Int) = TetheringManager::class.java.fields.firstOrNull {
        // Scans the public int fields by reflection, and the first matching name wins; with no
        // match, the unknown-reason string carrying the number is used instead.
        it.name.startsWith("TETHER_ERROR_") && it.type == Int::class.java && it.getInt(null) == error
    }?.name ?: app.getString(R.string.failure_reason_unknown, error)
}
