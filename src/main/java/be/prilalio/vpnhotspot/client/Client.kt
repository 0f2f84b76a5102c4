/*
 * Represents one MAC on one interface in the client list. It combines the neighbour entries that
 * ClientMonitor hands in through setAddresses with the client's database record and its traffic
 * rate. The title and the selectable flag are mapped from the record, so they follow nickname
 * edits.
 */
package be.prilalio.vpnhotspot.client

import android.net.MacAddress
import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.net.TetherType
import be.prilalio.vpnhotspot.room.AppDatabase

/** A MAC on a downstream interface, with its addresses, the user's record of it, and its traffic. */
class Client(val mac: MacAddress, val iface: String) : BaseObservable() {
    /**
     * Looked up once, when ClientMonitor first creates this client; its later changes reach title
     * and titleSelectable through map.
     */
    val record = AppDatabase.instance.getClientRecordDao().lookupOrDefaultSync(mac)
    var addresses = emptyList<ClientMonitor.Neighbour>()
        private set
    val rate = ClientsFragment.TrafficRate()

    val icon get() = TetherType.ofInterface(iface, app.repeaterGroup.value?.`interface`).icon
    val title: LiveData<SpannableStringBuilder> = record.map {
        // With no nickname the title is just the MAC. A nickname "Phone" gives "Phone (" followed
        // by the MAC and ")".
        SpannableStringBuilder(it.nickname).apply { if (isEmpty()) append(mac.toString()) else append(" ($mac)") }
    }
    /**
     * True only when there is no nickname, that is, when the title is the bare MAC.
     */
    val titleSelectable: LiveData<Boolean> = record.map { it.nickname.isEmpty() }
    val description = MutableLiveData<CharSequence>()

    fun setAddresses(neighbours: List<ClientMonitor.Neighbour>) {
        addresses = neighbours
        // Gives one line per neighbour, so two addresses give two lines. Each line is its state's
        // text with the address filled in.
        description.value = neighbours.joinToString("\n") {
            app.getString(when (it.state) {
                ClientMonitor.State.VALID -> R.string.connected_state_valid
                ClientMonitor.State.INCOMPLETE -> R.string.connected_state_incomplete
                ClientMonitor.State.FAILED -> R.string.connected_state_failed
            }, it.address.hostAddress)
        }
    }
}
