// Stand-in for androidx.databinding's adapters library: the android:text setter that bindings
// call. Unchanged plain text is left alone, so a cursor or selection is kept.
package androidx.databinding.adapters

import android.text.Spanned
import android.widget.TextView

object TextViewBindingAdapter {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val old = view.text
        if (text !is Spanned && old !is Spanned && (text ?: "").toString() == old.toString()) return
        view.text = text
    }
}
