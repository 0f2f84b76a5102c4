package be.prilalio.vpnhotspot.manage

import androidx.databinding.BaseObservable

class StaticIpManager {
    inner class Data : BaseObservable() {
        val addresses: CharSequence get() = ""
        val active get() = false
        fun configure() { }
        fun toggle() { }
    }
}
