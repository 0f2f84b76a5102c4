package be.prilalio.vpnhotspot.client

import android.net.MacAddress
import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.prilalio.vpnhotspot.net.TetherType

class Client(val mac: MacAddress, val iface: String) : BaseObservable() {
    val icon get() = TetherType.ofInterface(iface).icon
    val title: LiveData<SpannableStringBuilder> = MutableLiveData()
    val titleSelectable: LiveData<Boolean> = MutableLiveData()
    val description: LiveData<CharSequence> = MutableLiveData()
}
