/*
 * Binds the repeater row to two app-wide live values: repeaterStatus drives whether the switch is
 * on and whether it is enabled, and repeaterGroup drives the description. The observers registered
 * in init only send property-change notices, and each getter reads the live value again when the
 * binding asks for it. toggle starts the service in the foreground when it is idle, or asks the
 * running service to shut down. wps sends either a keypad PIN or a push-button request to the
 * service.
 */
package be.prilalio.vpnhotspot.manage

import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WpsInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.BR
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.RepeaterService
import be.prilalio.vpnhotspot.RepeaterService.Status
import be.prilalio.vpnhotspot.databinding.ListitemRepeaterBinding

/** The repeater's row: it starts or stops [RepeaterService] and shows its group. */
class RepeaterManager(private val fragment: Fragment) : Manager() {
    inner class Data : BaseObservable() {
        val title: CharSequence get() = app.getString(R.string.title_repeater)
        val description: CharSequence get() {
            // With no group the description is empty; otherwise it has four lines: network name,
            // passphrase, channel text and interface name.
            val group = app.repeaterGroup.value ?: return ""
            return listOf(group.networkName, group.passphrase, app.getString(R.string.repeater_channel,
                ScanResult.convertFrequencyMhzToChannelIfSupported(group.frequency), group.frequency),
                group.`interface`).joinToString("\n")
        }
        val serviceStarted get() = app.repeaterStatus.value == Status.ACTIVE
        /**
         * Only IDLE or ACTIVE enable the switch; any other status, null included, leaves it
         * disabled and makes toggle do nothing.
         */
        val switchEnabled get() = app.repeaterStatus.value.let { it == Status.IDLE || it == Status.ACTIVE }

        fun toggle() {
            when (app.repeaterStatus.value) {
                Status.IDLE -> ContextCompat.startForegroundService(app, Intent(app, RepeaterService::class.java))
                // The safe call skips the shutdown while no service instance is held, so the tap
                // then has no effect.
                Status.ACTIVE -> app.repeaterService?.shutdown()
                else -> { }
            }
        }

        fun wps() {
            val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_wps, null)
            val pin = view.findViewById<EditText>(android.R.id.edit)!!
            AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.repeater_wps_dialog_title).setView(view)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    app.repeaterService?.startWps(WpsInfo().apply {
                        setup = WpsInfo.KEYPAD
                        this.pin = pin.text.toString()
                    })
                }
                .setNeutralButton(R.string.repeater_wps_dialog_pbc) { _, _ ->
                    app.repeaterService?.startWps(WpsInfo().apply { setup = WpsInfo.PBC })
                }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
    }

    private val data = Data()

    /**
     * Reads fragment.viewLifecycleOwner, so the manager must be built while the fragment's view
     * exists, as in onCreateView; both observers end with that view.
     */
    init {
        app.repeaterStatus.observe(fragment.viewLifecycleOwner) {
            data.notifyPropertyChanged(BR.serviceStarted)
            data.notifyPropertyChanged(BR.switchEnabled)
        }
        app.repeaterGroup.observe(fragment.viewLifecycleOwner) { data.notifyPropertyChanged(BR.description) }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ListitemRepeaterBinding.inflate(inflater, parent, false)

    override fun bindTo(binding: ViewDataBinding) = (binding as ListitemRepeaterBinding).setData(data)
}
