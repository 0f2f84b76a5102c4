// Stand-in for androidx.databinding's runtime: asks each added mapper, and the mappers it depends
// on, in turn; the first binding found wins.
package androidx.databinding

import android.view.View

open class MergedDataBinderMapper : DataBinderMapper() {
    private val mappers = mutableListOf<DataBinderMapper>()

    fun addMapper(mapper: DataBinderMapper) {
        if (mappers.any { it.javaClass == mapper.javaClass }) return
        mappers.add(mapper)
        for (dependency in mapper.collectDependencies()) addMapper(dependency)
    }

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) =
        mappers.firstNotNullOfOrNull { it.getDataBinder(component, view, layoutId) }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int) =
        mappers.firstNotNullOfOrNull { it.getDataBinder(component, views, layoutId) }
}
