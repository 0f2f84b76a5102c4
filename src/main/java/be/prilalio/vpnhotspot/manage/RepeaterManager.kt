package be.prilalio.vpnhotspot.manage

import androidx.databinding.BaseObservable

class RepeaterManager {
    inner class Data : BaseObservable() {
        val title: CharSequence get() = ""
        val description: CharSequence get() = ""
        val serviceStarted get() = false
        val switchEnabled get() = true
        fun toggle() { }
        fun wps() { }
    }
}
