package be.prilalio.vpnhotspot

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.TetheringManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pGroup
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import be.prilalio.vpnhotspot.client.ClientMonitor
import be.prilalio.vpnhotspot.client.TrafficCounter
import be.prilalio.vpnhotspot.room.AppDatabase
import be.prilalio.vpnhotspot.util.RootSession

/** Holds the app-wide objects. */
class App : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var app: App
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        // Exported: the tethering service that sends this protected broadcast doesn't run as the system's uid.
        ContextCompat.registerReceiver(this, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                tethered.value = intent.getStringArrayListExtra(TetheringManager.EXTRA_ACTIVE_TETHER).orEmpty()
            }
        }, IntentFilter(TetheringManager.ACTION_TETHER_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED)
    }

    @Suppress("DEPRECATION")
    val pref: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }
    val database by lazy { Room.databaseBuilder(this, AppDatabase::class.java, AppDatabase.DB_NAME).build() }
    val root by lazy { RootSession() }
    val clientMonitor by lazy { ClientMonitor() }
    val trafficCounter by lazy { TrafficCounter() }
    val tetheringManager by lazy { getSystemService(TetheringManager::class.java)!! }
    val wifiManager by lazy { getSystemService(WifiManager::class.java)!! }

    val repeaterStatus = MutableLiveData(RepeaterService.Status.IDLE)
    val repeaterGroup = MutableLiveData<WifiP2pGroup?>(null)
    var repeaterService: RepeaterService? = null

    /** The static addresses that the static IP row added to `lo`, null while it is off. */
    var staticIps: List<String>? = null

    /** The tethered interfaces, as the system's sticky tether state broadcast last named them. */
    val tethered = MutableLiveData<List<String>>(emptyList())
}
