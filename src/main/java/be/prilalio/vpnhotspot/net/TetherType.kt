package be.prilalio.vpnhotspot.net

import android.net.TetheringManager
import be.prilalio.vpnhotspot.R

/** The kinds of downstream interface, each with its icon and the TetheringManager type, if any. */
enum class TetherType(val icon: Int, val tetheringType: Int = -1) {
    WIFI(R.drawable.ic_device_wifi_tethering, TetheringManager.TETHERING_WIFI),
    USB(R.drawable.ic_device_usb, TetheringManager.TETHERING_USB),
    BLUETOOTH(R.drawable.ic_device_bluetooth, TetheringManager.TETHERING_BLUETOOTH),
    ETHERNET(R.drawable.ic_action_settings_ethernet, TetheringManager.TETHERING_ETHERNET),
    REPEATER(R.drawable.ic_action_settings_input_antenna),
    NONE(R.drawable.ic_device_network_wifi);

    companion object {
        private val prefixes = listOf("swlan" to WIFI, "wlan" to WIFI, "ap" to WIFI, "rndis" to USB, "usb" to USB,
            "ncm" to USB, "bt-pan" to BLUETOOTH, "eth" to ETHERNET)

        /** The type of [iface] by its name; [repeater] is the repeater's group interface. */
        fun ofInterface(iface: String, repeater: String? = null) =
            if (iface == repeater) REPEATER else prefixes.firstOrNull { iface.startsWith(it.first) }?.second ?: NONE
    }
}
