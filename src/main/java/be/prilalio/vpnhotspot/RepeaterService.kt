/*
 * Runs a Wi-Fi Direct group from a foreground service and mirrors its progress into App's shared
 * repeaterStatus and repeaterGroup, which other screens observe. A start command moves IDLE to
 * STARTING, then to ACTIVE once the group info arrives; on failure, clean moves it back to IDLE.
 * shutdown moves ACTIVE to DESTROYING and removes the group, and clean then stops the service. The
 * service records itself in App.repeaterService on create, so callers can reach shutdown and
 * startWps.
 */
package be.prilalio.vpnhotspot

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pManager
import androidx.core.app.NotificationCompat
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.net.wifi.WifiP2pManagerHelper.startWps
import be.prilalio.vpnhotspot.util.showToast

/** Runs a Wi-Fi Direct group as a repeater while it is started. */
class RepeaterService : Service() {
    enum class Status { IDLE, STARTING, ACTIVE, DESTROYING }

    companion object {
        const val KEY_SSID = "service.repeater.ssid"
        const val KEY_PASSPHRASE = "service.repeater.passphrase"
        const val KEY_BAND = "service.repeater.band"
        private const val CHANNEL = "tethering"

        /**
         * Turns a WifiP2pManager failure code into a message. Any other code, such as BUSY, gets
         * the unknown-reason text with the number filled in.
         */
        fun formatReason(reason: Int) = when (reason) {
            WifiP2pManager.ERROR -> app.getString(R.string.repeater_failure_reason_error)
            WifiP2pManager.P2P_UNSUPPORTED -> app.getString(R.string.repeater_failure_reason_p2p_unsupported)
            WifiP2pManager.NO_SERVICE_REQUESTS -> app.getString(R.string.repeater_failure_reason_no_service_requests)
            else -> app.getString(R.string.failure_reason_unknown, reason)
        }

        /** The repeater configuration saved by the hotspot dialog, null while there is none. */
        fun savedConfig(): WifiP2pConfig? {
            // The saved SSID alone decides whether a config exists. Once it does, a passphrase
            // must have been saved too, because it is read with !!. The band falls back to
            // automatic.
            val ssid = app.pref.getString(KEY_SSID, null) ?: return null
            return WifiP2pConfig.Builder().setNetworkName(ssid)
                .setPassphrase(app.pref.getString(KEY_PASSPHRASE, null)!!)
                .setGroupOperatingBand(app.pref.getInt(KEY_BAND, WifiP2pConfig.GROUP_OWNER_BAND_AUTO)).build()
        }
    }

    lateinit var p2pManager: WifiP2pManager
    lateinit var channel: WifiP2pManager.Channel

    override fun onBind(intent: Intent?) = null

    override fun onCreate() {
        super.onCreate()
        p2pManager = getSystemService(WifiP2pManager::class.java)!!
        // The channel's callbacks run on the main looper, so the listeners below can set LiveData
        // values directly.
        channel = p2pManager.initialize(this, mainLooper, null)
        app.repeaterService = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only an idle repeater starts. A start command that arrives while starting, active or
        // shutting down is ignored. START_NOT_STICKY keeps the system from restarting the service
        // after it is killed.
        if (app.repeaterStatus.value != Status.IDLE) return START_NOT_STICKY
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(NotificationChannel(CHANNEL,
            getString(R.string.notification_channel_tethering), NotificationManager.IMPORTANCE_LOW))
        // Goes foreground before the asynchronous group request, so the service keeps running
        // while it waits for the result.
        startForeground(1, NotificationCompat.Builder(this, CHANNEL).setContentTitle(getString(R.string.title_repeater))
            .setSmallIcon(R.drawable.ic_action_settings_input_antenna).build())
        app.repeaterStatus.value = Status.STARTING
        val listener = object : WifiP2pManager.ActionListener {
            // Success here only means the request was accepted. The group is fetched before the
            // status becomes ACTIVE, and that group can be null.
            override fun onSuccess() = p2pManager.requestGroupInfo(channel) { group ->
                app.repeaterGroup.value = group
                app.repeaterStatus.value = Status.ACTIVE
            }
            override fun onFailure(reason: Int) {
                showToast(getString(R.string.repeater_create_group_failure, formatReason(reason)))
                clean()
            }
        }
        val config = savedConfig()
        // With no saved config, the framework chooses the network name and passphrase itself.
        if (config == null) p2pManager.createGroup(channel, listener) else p2pManager.createGroup(channel, config, listener)
        return START_NOT_STICKY
    }

    fun shutdown() {
        // Only an active group is removed. While the service is STARTING there is no group yet, so
        // this does nothing.
        if (app.repeaterStatus.value != Status.ACTIVE) return
        app.repeaterStatus.value = Status.DESTROYING
        p2pManager.removeGroup(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() = clean()
            override fun onFailure(reason: Int) {
                showToast(getString(R.string.repeater_remove_group_failure, formatReason(reason)))
                // The group is still up, so the status goes back to ACTIVE and shutdown can be
                // tried again.
                app.repeaterStatus.value = Status.ACTIVE
            }
        })
    }

    fun startWps(wps: WpsInfo) = p2pManager.startWps(channel, wps, object : WifiP2pManager.ActionListener {
        // Push-button setup and keypad setup each get their own success text.
        override fun onSuccess() = showToast(getString(if (wps.setup == WpsInfo.PBC) R.string.repeater_wps_success_pbc
            else R.string.repeater_wps_success_keypad))
        override fun onFailure(reason: Int) = showToast(getString(R.string.repeater_wps_failure, formatReason(reason)))
    })

    /**
     * Resets the shared state to idle before stopping. onDestroy does not touch the status, so
     * this is what observers see.
     */
    private fun clean() {
        app.repeaterGroup.value = null
        app.repeaterStatus.value = Status.IDLE
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onDestroy() {
        // A newer instance may already have registered itself, so the field is cleared only while
        // it still points at this one.
        if (app.repeaterService === this) app.repeaterService = null
        super.onDestroy()
    }
}
