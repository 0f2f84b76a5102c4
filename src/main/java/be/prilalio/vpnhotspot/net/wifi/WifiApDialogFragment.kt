/*
 * The dialog takes the repeater flag from its arguments and fills the form either from the saved
 * repeater preferences or from the current SoftApConfiguration. It saves on the positive button
 * only when every visible field passes. Each field is set through check, which runs a builder
 * setter, catches any RuntimeException and writes its message under the field, clearing valid.
 * Hidden fields are skipped, so rows that appear only when the builder has their setter never
 * reach a missing method. The repeater path writes preferences once WifiP2pConfig.Builder accepts
 * the values; the hotspot path builds a whole configuration and hands it to WifiManager.
 */
package be.prilalio.vpnhotspot.net.wifi

import android.app.Dialog
import android.content.DialogInterface
import android.net.MacAddress
import android.net.wifi.ScanResult
import android.net.wifi.SoftApConfiguration
import android.net.wifi.SoftApInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.RepeaterService
import be.prilalio.vpnhotspot.databinding.DialogWifiApBinding
import be.prilalio.vpnhotspot.util.showToast
import com.google.android.material.textfield.TextInputLayout

/**
 * Edits the system hotspot's SoftApConfiguration, or the repeater's SSID, password and band. Each
 * value goes through the framework's own setter, whose refusal is shown on the value's view.
 */
class WifiApDialogFragment : AppCompatDialogFragment() {
    companion object {
        private const val KEY_REPEATER = "repeater"
        /**
         * The choice travels in the arguments bundle, so it survives the fragment being recreated.
         */
        fun newInstance(repeater: Boolean) = WifiApDialogFragment().apply { arguments = bundleOf(KEY_REPEATER to repeater) }

        /** The bands of the band spinners' entries; the repeater takes the first three by position. */
        private val bands = intArrayOf(SoftApConfiguration.BAND_2GHZ or SoftApConfiguration.BAND_5GHZ or
            SoftApConfiguration.BAND_6GHZ, SoftApConfiguration.BAND_2GHZ, SoftApConfiguration.BAND_5GHZ,
            SoftApConfiguration.BAND_6GHZ, SoftApConfiguration.BAND_2GHZ or SoftApConfiguration.BAND_5GHZ)
        /**
         * Index i of the width spinner maps to widths[i]; showAp maps back with indexOf, and an
         * unknown width falls to the first entry, auto.
         */
        private val widths = intArrayOf(SoftApInfo.CHANNEL_WIDTH_AUTO, SoftApInfo.CHANNEL_WIDTH_20MHZ,
            SoftApInfo.CHANNEL_WIDTH_40MHZ, SoftApInfo.CHANNEL_WIDTH_80MHZ, SoftApInfo.CHANNEL_WIDTH_160MHZ,
            SoftApInfo.CHANNEL_WIDTH_320MHZ)
        /**
         * Paired by position with the 2.4, 5 and 6 GHz ACS channel fields in both showAp and
         * saveAp.
         */
        private val acsBands = listOf(SoftApConfiguration.BAND_2GHZ, SoftApConfiguration.BAND_5GHZ,
            SoftApConfiguration.BAND_6GHZ)
    }

    private lateinit var binding: DialogWifiApBinding
    private val repeater get() = requireArguments().getBoolean(KEY_REPEATER)
    /**
     * Cleared by showError whenever a field reports a message; each save sets it back to true
     * first.
     */
    private var valid = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogWifiApBinding.inflate(LayoutInflater.from(requireContext()))
        binding.toolbar.setTitle(if (repeater) R.string.title_repeater else R.string.tethering_manage_wifi)
        // The hotspot form starts from the system's current configuration.
        if (repeater) showRepeater() else showAp(app.wifiManager.softApConfiguration)
        // The positive button gets a null listener here because AlertDialog's own click handling
        // would dismiss even on invalid input; onStart replaces it.
        return AlertDialog.Builder(requireContext()).setView(ScrollView(requireContext()).apply { addView(binding.root) })
            .setPositiveButton(R.string.wifi_save, null).setNegativeButton(android.R.string.cancel, null).create()
    }

    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // Set in onStart because the buttons exist only once the dialog is shown; dismissing
            // only on a true result keeps the form open while errors remain.
            if (if (repeater) saveRepeater() else saveAp()) dismiss()
        }
    }

    private fun showRepeater() = with(binding) {
        for (view in listOf(securityWrapper, bssidWrapper, hiddenSsid, advancedApGroup, accessControlGroup, bandSecondary,
            acs2gWrapper, acs5gWrapper, acs6gWrapper, maxChannelBandwidthWrapper)) view.isVisible = false
        ssid.setText(app.pref.getString(RepeaterService.KEY_SSID, null))
        password.setText(app.pref.getString(RepeaterService.KEY_PASSPHRASE, null))
        // The stored band value is used directly as the spinner position, matching saveRepeater,
        // which stores selectedItemPosition.
        bandPrimary.setSelection(app.pref.getInt(RepeaterService.KEY_BAND, WifiP2pConfig.GROUP_OWNER_BAND_AUTO))
    }

    private fun saveRepeater(): Boolean = with(binding) {
        valid = true
        val builder = WifiP2pConfig.Builder()
        check(ssidWrapper) { builder.setNetworkName(ssid.text.toString()) }
        check(passwordWrapper) { builder.setPassphrase(password.text.toString()) }
        // The selected position is passed unchanged as the operating band and stored unchanged, so
        // the shown and saved values round-trip by position.
        check(bandPrimary, bandError) { builder.setGroupOperatingBand(bandPrimary.selectedItemPosition) }
        // Preferences are written only when all three setters accepted their values; nothing here
        // tells a running service.
        if (valid) app.pref.edit {
            putString(RepeaterService.KEY_SSID, ssid.text.toString())
            putString(RepeaterService.KEY_PASSPHRASE, password.text.toString())
            putInt(RepeaterService.KEY_BAND, bandPrimary.selectedItemPosition)
        }
        valid
    }

    private fun showAp(config: SoftApConfiguration) = with(binding) {
        // Setter names of the platform builder, gathered by reflection, so rows whose setter this
        // SDK lacks are hidden and later skipped by check.
        val setters = SoftApConfiguration.Builder::class.java.methods.map { it.name }.toSet()
        for ((view, setter) in listOf(clientIsolation to "setClientIsolationEnabled", ieee80211be to "setIeee80211beEnabled",
            vendorElementsWrapper to "setVendorElements", userConfig to "setUserConfiguration",
            maxChannelBandwidthWrapper to "setMaxChannelBandwidth", persistentRandomizedMacWrapper to "setRandomizedMacAddress")) {
            view.isVisible = setter in setters
        }
        ssid.setText(config.ssid)
        bssid.setText(config.bssid?.toString())
        security.setSelection(config.securityType)
        password.setText(config.passphrase)
        hiddenSsid.isChecked = config.isHiddenSsid
        // An unknown first band falls back to position 0, the combined 2.4, 5 and 6 GHz entry.
        bandPrimary.setSelection(bands.indexOf(config.bands[0]).coerceAtLeast(0))
        // Secondary position 0 means none, so band positions are shifted by one: bands [2GHz,
        // 5GHz] give primary 1 and secondary 2 + 1 = 3. An unknown second band gives -1 + 1, which
        // is also none.
        bandSecondary.setSelection(if (config.bands.size > 1) bands.indexOf(config.bands[1]) + 1 else 0)
        for ((view, band) in listOf(acs2g, acs5g, acs6g).zip(acsBands)) {
            view.setText(config.getAllowedAcsChannels(band).joinToString(","))
        }
        maxChannelBandwidth.setSelection(widths.indexOf(config.maxChannelBandwidth).coerceAtLeast(0))
        // A value of 0 or less shows as an empty field; saveAp turns an empty field back into 0
        // clients or DEFAULT_TIMEOUT.
        maxClient.setText(config.maxNumberOfClients.takeIf { it > 0 }?.toString())
        autoShutdown.isChecked = config.isAutoShutdownEnabled
        timeout.setText(config.shutdownTimeoutMillis.takeIf { it > 0 }?.toString())
        bridgedModeOpportunisticShutdown.isChecked = config.isBridgedModeOpportunisticShutdownEnabled
        bridgedTimeout.setText(config.bridgedModeOpportunisticShutdownTimeoutMillis.takeIf { it > 0 }?.toString())
        clientUserControl.isChecked = config.isClientControlByUserEnabled
        allowedList.setText(config.allowedClientList.joinToString("\n"))
        blockedList.setText(config.blockedClientList.joinToString("\n"))
        macRandomization.setSelection(config.macRandomizationSetting)
        persistentRandomizedMac.setText(config.persistentRandomizedMacAddress?.toString())
        ieee80211ax.isChecked = config.isIeee80211axEnabled
        ieee80211be.isChecked = config.isIeee80211beEnabled
        // One line per element in the form id,idExt,hex bytes; saveAp parses this same form back.
        vendorElements.setText(config.vendorElements.joinToString("\n") { element ->
            "${element.id},${element.idExt}," + element.bytes.joinToString("") { "%02x".format(it) }
        })
        userConfig.isChecked = config.isUserConfiguration
    }

    private fun saveAp(): Boolean = with(binding) {
        valid = true
        val builder = SoftApConfiguration.Builder(app.wifiManager.softApConfiguration)
        check(ssidWrapper) { builder.setSsid(ssid.text.toString()) }
        // An empty field clears the BSSID; otherwise MacAddress.fromString throws on bad text, and
        // its message lands on this field.
        check(bssidWrapper) { builder.setBssid(bssid.text.toString().ifEmpty { null }?.let(MacAddress::fromString)) }
        check(passwordWrapper) {
            val type = security.selectedItemPosition
            // The builder leaves this rule of WPA2 to the system service since SDK 35.
            require(password.length() in 8..63 || type != SoftApConfiguration.SECURITY_TYPE_WPA2_PSK &&
                type != SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION) { "A WPA2 password has 8 to 63 characters." }
            // An empty field is passed as null together with the selected security type.
            builder.setPassphrase(password.text.toString().ifEmpty { null }, type)
        }
        builder.setHiddenSsid(hiddenSsid.isChecked)
        check(bandPrimary, bandError) {
            val primary = bands[bandPrimary.selectedItemPosition]
            // Secondary position n maps to bands[n - 1]; primary 1 with secondary 3 sets the bands
            // {2GHz, 5GHz}.
            if (bandSecondary.selectedItemPosition == 0) builder.setBand(primary)
            else builder.setBands(intArrayOf(primary, bands[bandSecondary.selectedItemPosition - 1]))
        }
        for ((wrapper, band) in listOf(acs2gWrapper, acs5gWrapper, acs6gWrapper).zip(acsBands)) check(wrapper) {
            // Comma-separated channel numbers with blanks ignored; a non-number throws
            // NumberFormatException, a RuntimeException, so check shows it on this field.
            builder.setAllowedAcsChannels(band, wrapper.editText!!.text.toString().split(',').filter { it.isNotBlank() }
                .map { it.trim().toInt() }.toIntArray())
        }
        check(maxChannelBandwidthWrapper, maxChannelBandwidthError) { builder.setMaxChannelBandwidth(widths[maxChannelBandwidth.selectedItemPosition]) }
        // An empty field means 0; a non-numeric entry fails in toInt and is reported by check like
        // a setter refusal.
        check(maxClientWrapper) { builder.setMaxNumberOfClients(maxClient.text.toString().ifEmpty { "0" }.toInt()) }
        builder.setAutoShutdownEnabled(autoShutdown.isChecked)
        check(timeoutWrapper) { builder.setShutdownTimeoutMillis(timeout.text.toString().ifEmpty {
            SoftApConfiguration.DEFAULT_TIMEOUT.toString() }.toLong()) }
        builder.setBridgedModeOpportunisticShutdownEnabled(bridgedModeOpportunisticShutdown.isChecked)
        check(bridgedTimeoutWrapper) {
            builder.setBridgedModeOpportunisticShutdownTimeoutMillis(bridgedTimeout.text.toString().ifEmpty {
                SoftApConfiguration.DEFAULT_TIMEOUT.toString() }.toLong())
        }
        builder.setClientControlByUserEnabled(clientUserControl.isChecked)
        check(allowedListWrapper) { builder.setAllowedClientList(macs(allowedList.text.toString())) }
        check(blockedListWrapper) { builder.setBlockedClientList(macs(blockedList.text.toString())) }
        builder.setMacRandomizationSetting(macRandomization.selectedItemPosition)
        check(persistentRandomizedMacWrapper) {
            persistentRandomizedMac.text.toString().ifEmpty { null }?.let { builder.setRandomizedMacAddress(MacAddress.fromString(it)) }
        }
        builder.setIeee80211axEnabled(ieee80211ax.isChecked)
        // These guards mirror showAp's visibility test, so a setter is only called when the
        // builder was found to have it.
        if (ieee80211be.isVisible) builder.setIeee80211beEnabled(ieee80211be.isChecked)
        if (clientIsolation.isVisible) builder.javaClass.getMethod("setClientIsolationEnabled", Boolean::class.java)
            .invoke(builder, clientIsolation.isChecked)
        check(vendorElementsWrapper) {
            builder.setVendorElements(vendorElements.text.toString().lines().filter { it.isNotBlank() }.map { line ->
                val (id, idExt, hex) = line.split(',').map { it.trim() }
                // A line with fewer than three comma parts throws during destructuring. The hex is
                // read two characters per byte, so "0a1b" becomes the bytes 10 and 27.
                ScanResult.InformationElement(id.toInt(), idExt.toInt(), hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            })
        }
        if (userConfig.isVisible) builder.setUserConfiguration(userConfig.isChecked)
        // Field errors stop the save before build; build checks the values together, and its
        // refusal is shown on the band error view.
        if (!valid) return false
        val config = try {
            builder.build()
        } catch (e: IllegalArgumentException) {
            return showError(bandError, e.message)
        }
        // The system may still refuse the whole configuration, which shows a toast and keeps the
        // dialog open.
        if (app.wifiManager.setSoftApConfiguration(config)) return true
        showToast(getString(R.string.configuration_rejected))
        return false
    }

    private fun macs(text: CharSequence) = text.lines().filter { it.isNotBlank() }.map { MacAddress.fromString(it.trim()) }

    /** Runs [set] unless [view] is hidden; what the setter refuses is shown on [error]. */
    private fun check(view: View, error: View = view, set: () -> Unit) {
        // A hidden field is neither set nor cleared of an earlier error.
        if (!view.isVisible) return
        showError(error, try {
            set()
            null
        } catch (e: RuntimeException) {
            // An exception without a message still marks the field, using its toString text.
            e.message ?: e.toString()
        })
    }

    private fun showError(view: View, message: String?): Boolean {
        // A TextInputLayout shows the message as its error; any other view must be a TextView,
        // which is visible only while there is a message.
        if (view is TextInputLayout) view.error = message else (view as TextView).apply {
            text = message
            isVisible = message != null
        }
        if (message != null) valid = false
        // Always false, so saveAp can return it straight from its catch block.
        return false
    }
}
