/*
 * Makes link spans in the text respond to taps by giving the view the shared LinkMovementMethod
 * instance when it is built.
 */
package be.prilalio.vpnhotspot.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose links can be clicked. */
class LinkTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        movementMethod = LinkMovementMethod.getInstance()
    }
}
