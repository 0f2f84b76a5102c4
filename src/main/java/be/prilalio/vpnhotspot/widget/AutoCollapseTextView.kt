/*
 * Hides the text view while its text is null or empty and shows it again once text is set.
 */
package be.prilalio.vpnhotspot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A text view that is gone while its text is empty. */
open class AutoCollapseTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // GONE rather than INVISIBLE, so an empty view takes no layout space.
        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
