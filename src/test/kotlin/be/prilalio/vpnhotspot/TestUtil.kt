package be.prilalio.vpnhotspot

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import be.prilalio.vpnhotspot.manage.TetheringFragment
import org.robolectric.Shadows.shadowOf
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

/** The bindings of type [T] among the rows that the tethering tab shows. */
inline fun <reified T> MainActivity.tetheringRows(): List<T> {
    waitFor { true }
    val list = supportFragmentManager.findFragmentById(R.id.fragmentHolder)!!.view as RecyclerView
    return (0 until list.childCount).map {
        (list.getChildViewHolder(list.getChildAt(it)) as TetheringFragment.ManagerHolder).binding
    }.filterIsInstance<T>()
}
