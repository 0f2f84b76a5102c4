package be.prilalio.vpnhotspot.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/** One row of the tethering tab: it makes its data binding and binds its data to it. */
abstract class Manager {
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding
    abstract fun bindTo(binding: ViewDataBinding)
    open fun onClick() { }
}
