/*
 * Supplies the first row of the tethering tab: tapping it opens the system tethering settings in a
 * new task, and its binding reads the offload state from Data.
 */
package be.prilalio.vpnhotspot.manage

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.databinding.ViewDataBinding
import be.prilalio.vpnhotspot.databinding.ListitemManageBinding

/** The row that opens the system's tethering settings, warning while tethering offload is on. */
class ManageBar(private val context: Context) : Manager() {
    inner class Data : BaseObservable() {
        /**
         * Reads the global setting again on each access, with a missing value counting as 0, so
         * offload is taken as on unless the setting is nonzero; nothing here notifies a change of
         * it.
         */
        val offloadEnabled get() = Settings.Global.getInt(context.contentResolver, "tether_offload_disabled", 0) == 0
    }

    private val data = Data()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ListitemManageBinding.inflate(inflater, parent, false)

    override fun bindTo(binding: ViewDataBinding) = (binding as ListitemManageBinding).setData(data)

    override fun onClick() = context.startActivity(Intent(Settings.ACTION_TETHER_SETTINGS)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
