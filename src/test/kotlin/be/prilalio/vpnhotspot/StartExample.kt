/*
 * Runs under Robolectric with native graphics, so drawing produces real pixels. Each tab is
 * selected, then the window's decor view is measured and laid out at 1080 by 1920. Its visible
 * texts are then read and the window is drawn. The picture goes to a PNG named after the tab,
 * under target.
 */
package be.prilalio.vpnhotspot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import be.prilalio.vpnhotspot.databinding.FragmentClientsBinding
import be.prilalio.vpnhotspot.databinding.FragmentTetheringBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command: launches the app, opens each tab, prints its rows and saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for ((item, name) in listOf(R.id.navigation_tethering to "tethering", R.id.navigation_clients to "clients")) {
            activity.binding.navigation.selectedItemId = item
            waitFor { true }
            val decor = activity.window.decorView
            // Gives the decor view an exact size that matches the bitmap drawn below.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            println("== $name tab")
            val holder = activity.supportFragmentManager.findFragmentById(R.id.fragmentHolder)!!.requireView()
            val list = if (item == R.id.navigation_tethering) FragmentTetheringBinding.bind(holder).interfaces
                else FragmentClientsBinding.bind(holder).clients
            // An empty list has no rows to print, so the fragment's whole visible text is printed
            // on one line instead.
            if (list.childCount == 0) println(texts(holder).joinToString(" | "))
            for (i in 0 until list.childCount) println(texts(list.getChildAt(i)).joinToString(" | "))
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // PNG is lossless, so the quality value of 100 has no effect.
            File("target/screenshot-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * Collects non-empty texts depth-first in child order; a view that is not VISIBLE is skipped
     * together with all of its children.
     */
    private fun texts(view: View): List<CharSequence> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
