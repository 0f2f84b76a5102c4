// Stand-in for androidx.databinding's runtime: maps a layout id and its inflated views to the
// binding class generated for that layout.
package androidx.databinding

import android.view.View

abstract class DataBinderMapper {
    abstract fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding?

    abstract fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding?

    /** Mappers of the libraries that this module's layouts build on. */
    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}
