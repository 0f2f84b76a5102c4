// Stand-in for androidx.databinding's base adapters library: it has no layouts of its own, so
// its mapper binds none.
package androidx.databinding.library.baseAdapters

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent

class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int) = null
}
