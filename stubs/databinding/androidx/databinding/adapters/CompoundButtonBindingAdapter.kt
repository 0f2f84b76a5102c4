// Stand-in for androidx.databinding's adapters library: the android:checked setter that bindings
// call; setting the state it already has fires no listener.
package androidx.databinding.adapters

import android.widget.CompoundButton

object CompoundButtonBindingAdapter {
    @JvmStatic
    fun setChecked(view: CompoundButton, checked: Boolean) {
        if (view.isChecked != checked) view.isChecked = checked
    }
}
