package be.prilalio.vpnhotspot.manage

import androidx.databinding.BaseObservable

/** What an interface row shows; a change is told as a change of every property. */
abstract class Data : BaseObservable() {
    abstract val icon: Int
    abstract val title: CharSequence
    abstract val text: CharSequence
    abstract val active: Boolean
    open val selectable get() = true
}
