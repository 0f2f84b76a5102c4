package be.prilalio.vpnhotspot

import android.content.Intent
import android.net.TetheringManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.databinding.ListitemClientBinding
import be.prilalio.vpnhotspot.manage.TetheringFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.util.concurrent.Executors

/** Runs the main looper until [done] holds, while background threads finish their work. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The first value of this LiveData that [accept] takes. */
fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
    var value: T? = null
    val observer = Observer<T> { if (accept(it)) value = it }
    observeForever(observer)
    waitFor { value != null }
    removeObserver(observer)
    return value!!
}

/** Runs [block] off the main thread, as blocking database calls must. */
fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

/** Sends the sticky tether state broadcast naming [interfaces], as the system does. */
fun tether(vararg interfaces: String) = app.sendStickyBroadcast(Intent(TetheringManager.ACTION_TETHER_STATE_CHANGED)
    .putStringArrayListExtra(TetheringManager.EXTRA_ACTIVE_TETHER, arrayListOf(*interfaces)))

/** Taps [row] and picks [item] in the client popup that opens. */
fun clickPopupItem(row: ListitemClientBinding, item: Int) {
    row.root.performClick()
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
}

/** The bindings of type [T] among the rows that the tethering tab shows. */
inline fun <reified T> MainActivity.tetheringRows(): List<T> {
    waitFor { true }
    val list = supportFragmentManager.findFragmentById(R.id.fragmentHolder)!!.view as RecyclerView
    return (0 until list.childCount).map {
        (list.getChildViewHolder(list.getChildAt(it)) as TetheringFragment.ManagerHolder).binding
    }.filterIsInstance<T>()
}
