/*
 * Shows the clients on the downstream interfaces and refreshes them every five seconds while the
 * view is resumed, and also on swipe. A refresh reads the neighbour table off the main thread and
 * has ClientMonitor turn it into Client objects that persist across readings. It then passes those
 * clients, with the set of blocked MACs, to the traffic counter before redrawing. Tapping a row
 * opens a popup to set a nickname, block or unblock the client, or show its stats; each action
 * reads or writes the client's database record.
 */
package be.prilalio.vpnhotspot.client

import android.os.Bundle
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.databinding.BaseObservable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.databinding.FragmentClientsBinding
import be.prilalio.vpnhotspot.databinding.ListitemClientBinding
import be.prilalio.vpnhotspot.room.AppDatabase
import be.prilalio.vpnhotspot.room.ClientRecord
import be.prilalio.vpnhotspot.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/** The clients tab: the clients on the downstream interfaces, read again every few seconds while shown. */
class ClientsFragment : Fragment() {
    /** A client's bytes a second each way, unknown before its second reading. */
    class TrafficRate : BaseObservable() {
        /**
         * -1 means there has been no reading yet, and toString then returns no text.
         */
        private var sent = -1L
        private var received = -1L

        /**
         * notifyChange flags every bound property, so the row's rate text redraws.
         */
        fun set(sent: Long, received: Long) {
            this.sent = sent
            this.received = received
            notifyChange()
        }

        /**
         * Only sent is checked, because set always writes both values together.
         */
        override fun toString() = if (sent < 0) "" else
            "↑ ${Formatter.formatFileSize(app, sent)}/s ↓ ${Formatter.formatFileSize(app, received)}/s"
    }

    /**
     * Rows bind with the view's lifecycle, so LiveData such as the title keeps updating. A click
     * reads whichever client is bound to the row when it is tapped.
     */
    private inner class ClientHolder(val binding: ListitemClientBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.setLifecycleOwner(viewLifecycleOwner)
            itemView.setOnClickListener { popup(it, binding.client!!) }
        }
    }

    private lateinit var binding: FragmentClientsBinding
    private var clients = emptyList<Client>()
    /**
     * Reads the clients field on every call. Rows change by replacing that list and then calling
     * notifyDataSetChanged.
     */
    private val adapter = object : RecyclerView.Adapter<ClientHolder>() {
        override fun getItemCount() = clients.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ClientHolder(ListitemClientBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(holder: ClientHolder, position: Int) {
            // The clients list already holds each client's rate object; it is bound as its own
            // variable.
            holder.binding.setClient(clients[position])
            holder.binding.setRate(clients[position].rate)
            // Applies the new client at once, so a recycled row never shows the previous client.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClientsBinding.inflate(inflater, container, false)
        binding.clients.layoutManager = LinearLayoutManager(context)
        binding.clients.adapter = adapter
        binding.swipeRefresher.setOnRefreshListener { refresh() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Cancels the loop when the view leaves RESUMED and starts it again on return, with a
            // reading at once. refresh only launches a coroutine, so each delay counts from the
            // launch, not from when the reading finishes.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    refresh()
                    delay(5000)
                }
            }
        }
        return binding.root
    }

    /** The downstream interfaces: the tethered ones and the repeater's group. */
    private fun downstreams() = app.tethered.value.orEmpty() + listOfNotNull(app.repeaterGroup.value?.`interface`)

    /**
     * Reading the table and updating the traffic counter run on IO. ClientMonitor.update stays on
     * the main thread because it calls Client.setAddresses, which sets a LiveData value.
     */
    fun refresh() = viewLifecycleOwner.lifecycleScope.launch {
        try {
            val neighbours = withContext(Dispatchers.IO) { app.clientMonitor.read() }
            clients = app.clientMonitor.update(neighbours, downstreams())
            withContext(Dispatchers.IO) {
                val dao = AppDatabase.instance.getClientRecordDao()
                // The blocked set comes from a blocking record lookup for each client, which is
                // why this runs on IO.
                app.trafficCounter.update(clients, clients.filter { dao.lookupOrDefaultBlocking(it.mac).blocked }
                    .map { it.mac }.toSet())
            }
        } catch (e: IOException) {
            // An IOException from either IO step shows a toast. The list then redraws with
            // whatever clients holds, which is the previous reading if the read itself failed.
            showToast(e.message)
        }
        // Runs after success or a caught IOException, so the refresh spinner stops either way.
        adapter.notifyDataSetChanged()
        binding.empty.isVisible = clients.isEmpty()
        binding.swipeRefresher.isRefreshing = false
    }

    private fun popup(anchor: View, client: Client) = PopupMenu(requireContext(), anchor).apply {
        menuInflater.inflate(R.menu.popup_client, menu)
        // A record that has not loaded yet counts as unblocked.
        val blocked = client.record.value?.blocked == true
        menu.findItem(R.id.block).isVisible = !blocked
        menu.findItem(R.id.unblock).isVisible = blocked
        setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.nickname -> nickname(client)
                // Both items share one handler, and the tapped item's id decides the new state.
                R.id.block, R.id.unblock -> block(client, it.itemId == R.id.block)
                R.id.stats -> stats(client)
            }
            true
        }
    }.show()

    /**
     * When no record exists for the MAC, a new one is created first and the transform is then
     * applied to it.
     */
    private suspend fun upsert(client: Client, transform: (ClientRecord) -> ClientRecord) =
        AppDatabase.instance.getClientRecordDao().upsert(client.mac) { transform(it ?: ClientRecord(client.mac)) }

    private fun nickname(client: Client) {
        val view = layoutInflater.inflate(R.layout.dialog_nickname, null)
        val edit = view.findViewById<EditText>(android.R.id.edit)!!
        edit.setText(client.record.value?.nickname)
        // Saved only on OK, reading the text at that moment. An empty nickname makes the title the
        // bare MAC again.
        AlertDialog.Builder(requireContext()).setTitle(R.string.clients_nickname_title).setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                lifecycleScope.launch { upsert(client) { it.copy(nickname = edit.text.toString()) } }
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** Saves [blocked], and has the firewall follow at once while there is a downstream interface. */
    private fun block(client: Client, blocked: Boolean) = lifecycleScope.launch {
        upsert(client) { it.copy(blocked = blocked) }
        // With no downstream interface the user is told instead. Otherwise refresh passes the new
        // blocked set to the traffic counter.
        if (downstreams().isEmpty()) showToast(getString(R.string.clients_popup_block_service_inactive)) else refresh()
    }

    private fun stats(client: Client) = lifecycleScope.launch {
        val stats = AppDatabase.instance.getTrafficRecordDao().queryStats(client.mac)
        val context = requireContext()
        // The title falls back to the MAC when the LiveData has no value yet. Each count is cut to
        // Int only to choose the plural form; the full Long is still printed.
        AlertDialog.Builder(context).setTitle(getString(R.string.clients_stats_title, client.title.value ?: client.mac))
            .setMessage(listOf(
                resources.getQuantityString(R.plurals.clients_stats_message_1, stats.count.toInt(), stats.count,
                    DateUtils.formatDateTime(context, stats.timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)),
                resources.getQuantityString(R.plurals.clients_stats_message_2, stats.sentPackets.toInt(), stats.sentPackets,
                    Formatter.formatFileSize(context, stats.sentBytes)),
                resources.getQuantityString(R.plurals.clients_stats_message_3, stats.receivedPackets.toInt(),
                    stats.receivedPackets, Formatter.formatFileSize(context, stats.receivedBytes)),
            ).joinToString("\n")).setPositiveButton(android.R.string.ok, null).show()
    }
}
