/*
 * Keeps a newline-separated list of CIDR addresses in the KEY_STATIC_IP preference, and on toggle
 * adds them to lo or removes them through root shell commands. app.staticIps holds the list
 * actually added, and the row counts as active whenever it is non-null. configure only edits the
 * stored text, which takes effect at the next toggle that adds.
 */
package be.prilalio.vpnhotspot.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.BR
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.databinding.ListitemStaticIpBinding
import be.prilalio.vpnhotspot.util.showToast
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The row that adds the configured addresses (one CIDR a line) to `lo`, or deletes them. */
class StaticIpManager(private val fragment: Fragment) : Manager() {
    companion object {
        const val KEY_STATIC_IP = "service.staticIp"
    }

    inner class Data : BaseObservable() {
        /**
         * A missing preference reads as empty; toggling on then adds an empty list, which still
         * sets staticIps and marks the row active.
         */
        val addresses: CharSequence get() = app.pref.getString(KEY_STATIC_IP, null).orEmpty().trim()
        val active get() = app.staticIps != null

        fun configure() {
            val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_static_ip, null)
            val edit = view.findViewById<EditText>(android.R.id.edit)!!
            edit.setText(addresses)
            AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.tethering_static_ip).setView(view)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    app.pref.edit { putString(KEY_STATIC_IP, edit.text.toString()) }
                    notifyPropertyChanged(BR.addresses)
                }.setNegativeButton(android.R.string.cancel, null).show()
        }

        fun toggle() {
            // Taken before the coroutine starts, so the choice between adding and deleting follows
            // the state at the moment of the tap.
            val added = app.staticIps
            fragment.lifecycleScope.launch {
                try {
                    app.staticIps = withContext(Dispatchers.IO) {
                        if (added == null) add(addresses.lines().filter { it.isNotBlank() }) else {
                            delete(added)
                            null
                        }
                    }
                } catch (e: IOException) {
                    // On failure app.staticIps keeps its old value: add has already undone its own
                    // additions, while a failed delete keeps the list even though earlier entries
                    // may already be gone.
                    showToast(e.message)
                }
                notifyPropertyChanged(BR.active)
            }
        }

        /** Adds each of [addresses], or none of them when one fails. */
        private fun add(addresses: List<String>): List<String> {
            val added = mutableListOf<String>()
            try {
                for (address in addresses) {
                    app.root.exec("ip address add $address dev lo")
                    added += address
                }
            } catch (e: IOException) {
                // Undoes only the addresses that succeeded, leaving lo as before; if a delete here
                // throws, that exception replaces the original one.
                delete(added)
                throw e
            }
            return added
        }

        private fun delete(addresses: List<String>) {
            for (address in addresses) app.root.exec("ip address del $address dev lo")
        }
    }

    private val data = Data()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ListitemStaticIpBinding.inflate(inflater, parent, false)

    override fun bindTo(binding: ViewDataBinding) = (binding as ListitemStaticIpBinding).setData(data)
}
