/*
 * Builds the tab's managers in onCreateView and feeds the live tethered list to the four tether
 * rows. Every manager is shown in a RecyclerView whose view type is the row position, so each
 * row's holder is made by its own manager. The options menu opens the Wi-Fi configuration dialog,
 * either for the hotspot or for the repeater.
 */
package be.prilalio.vpnhotspot.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.R
import be.prilalio.vpnhotspot.databinding.FragmentTetheringBinding
import be.prilalio.vpnhotspot.net.TetherType
import be.prilalio.vpnhotspot.net.wifi.WifiApDialogFragment

/** The tethering tab: one row per manager. */
class TetheringFragment : Fragment() {
    class ManagerHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private lateinit var managers: List<Manager>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    @Deprecated("Menus of fragment 1.3")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.toolbar_tethering, menu)

    @Deprecated("Menus of fragment 1.3")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item is left to other handlers; the boolean passed on picks the repeater form
        // over the hotspot form.
        if (item.itemId != R.id.configuration_ap && item.itemId != R.id.configuration_repeater) return false
        WifiApDialogFragment.newInstance(item.itemId == R.id.configuration_repeater).show(childFragmentManager, null)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Managers are made here rather than in onCreate because RepeaterManager's init reads
        // viewLifecycleOwner, which exists only once a view is being created.
        val tetherManagers = listOf(TetherType.WIFI, TetherType.USB, TetherType.BLUETOOTH, TetherType.ETHERNET)
            .map { TetherManager(it) }
        managers = listOf(ManageBar(requireContext())) + tetherManagers + RepeaterManager(this) + StaticIpManager(this)
        app.tethered.observe(viewLifecycleOwner) { tethered -> tetherManagers.forEach { it.onTethered(tethered) } }
        val binding = FragmentTetheringBinding.inflate(inflater, container, false)
        binding.interfaces.layoutManager = LinearLayoutManager(context)
        binding.interfaces.adapter = object : RecyclerView.Adapter<ManagerHolder>() {
            override fun getItemCount() = managers.size
            // Using the position as the view type gives each manager its own holder pool, so a
            // binding made by one manager never reaches another manager's bindTo cast.
            override fun getItemViewType(position: Int) = position
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerHolder {
                val manager = managers[viewType]
                val holder = ManagerHolder(manager.createBinding(LayoutInflater.from(parent.context), parent))
                holder.binding.setLifecycleOwner(viewLifecycleOwner)
                holder.itemView.setOnClickListener { manager.onClick() }
                return holder
            }
            override fun onBindViewHolder(holder: ManagerHolder, position: Int) {
                // executePendingBindings applies the data at once instead of on the next frame, so
                // the row is measured with its content already in place.
                managers[position].bindTo(holder.binding)
                holder.binding.executePendingBindings()
            }
        }
        return binding.root
    }
}
