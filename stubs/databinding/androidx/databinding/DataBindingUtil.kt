// Stand-in for androidx.databinding's runtime: inflates a layout and binds it through the app's
// mapper (androidx.databinding.DataBinderMapperImpl).
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    private val mapper: DataBinderMapper = DataBinderMapperImpl()

    @JvmStatic
    var defaultComponent: DataBindingComponent? = null

    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?,
                                      attachToParent: Boolean, component: DataBindingComponent?): T {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        // Only the last added child is bound here, while the library binds every view that a merge
        // layout adds.
        val root = if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else view
        return bind(component, root, layoutId)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : ViewDataBinding> bind(component: DataBindingComponent?, root: View, layoutId: Int): T =
        mapper.getDataBinder(component, root, layoutId) as T?
            ?: throw IllegalArgumentException("No binding for layout $layoutId")
}
