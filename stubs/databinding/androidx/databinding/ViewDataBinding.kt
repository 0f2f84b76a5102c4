// Stand-in for androidx.databinding's runtime (not served by the registry), written from the
// generated bindings' calls: finds the bound views by their tags, observes the Observables and
// LiveData that a binding registers, and rebinds on the main thread when they change.
package androidx.databinding

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

abstract class ViewDataBinding protected constructor(
    bindingComponent: Any?,
    private val root: View,
    localFieldCount: Int,
) : BaseObservable(), ViewBinding {
    private val listeners = arrayOfNulls<Listener>(localFieldCount)
    private var pendingRebind = false
    private var lifecycleOwner: LifecycleOwner? = null
    private val rebind = Runnable {
        pendingRebind = false
        executePendingBindings()
    }

    override fun getRoot() = root

    abstract fun invalidateAll()
    abstract fun hasPendingBindings(): Boolean
    abstract fun setVariable(variableId: Int, variable: Any?): Boolean
    protected abstract fun executeBindings()
    protected abstract fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean

    fun executePendingBindings() {
        if (hasPendingBindings()) executeBindings()
    }

    /** LiveData that the binding registers is observed while [owner]'s lifecycle is started. */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        // Unlike the library, this adds no lifecycle observer that runs pending bindings when the
        // owner starts.
        lifecycleOwner = owner
        for (listener in listeners) (listener as? LiveDataListener)?.observe()
    }

    protected fun setRootTag(view: View) {
        view.tag = this
    }

    protected fun requestRebind() {
        if (pendingRebind) return
        pendingRebind = true
        // This stub posts to a main-looper Handler whatever the owner's state. The library skips
        // the rebind while the lifecycle owner is below STARTED, and on newer SDKs it uses the
        // Choreographer's next frame.
        mainHandler.post(rebind)
    }

    protected fun updateRegistration(localFieldId: Int, observable: Observable?) =
        update(localFieldId, observable) { PropertyListener(localFieldId, observable!!) }

    protected fun updateLiveDataRegistration(localFieldId: Int, data: LiveData<*>?) =
        update(localFieldId, data) { LiveDataListener(localFieldId, data!!) }

    private fun update(localFieldId: Int, target: Any?, create: () -> Listener): Boolean {
        val old = listeners[localFieldId]
        if (old?.target === target) return false
        old?.stop()
        listeners[localFieldId] = target?.let { create().apply { start() } }
        return true
    }

    private fun handleFieldChange(localFieldId: Int, target: Any?, fieldId: Int) {
        if (onFieldChange(localFieldId, target, fieldId)) requestRebind()
    }

    private abstract class Listener(val target: Any) {
        abstract fun start()
        abstract fun stop()
    }

    private inner class PropertyListener(private val localFieldId: Int, private val observable: Observable) :
        Listener(observable) {
        private val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) =
                handleFieldChange(localFieldId, sender, propertyId)
        }
        override fun start() = observable.addOnPropertyChangedCallback(callback)
        override fun stop() = observable.removeOnPropertyChangedCallback(callback)
    }

    private inner class LiveDataListener(private val localFieldId: Int, private val data: LiveData<*>) :
        Listener(data), Observer<Any?> {
        override fun onChanged(value: Any?) = handleFieldChange(localFieldId, data, 0)
        fun observe() {
            data.removeObserver(this)
            lifecycleOwner?.let { data.observe(it, this) }
        }
        override fun start() = observe()
        override fun stop() = data.removeObserver(this)
    }

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        @JvmStatic
        protected fun mapBindings(bindingComponent: DataBindingComponent?, root: View, numBindings: Int,
                                  includes: Any?, viewsWithIds: SparseIntArray?): Array<Any?> {
            // The includes, viewsWithIds and component are ignored here, so a view found only by
            // its id or through an include stays null. The library fills those slots too.
            val bindings = arrayOfNulls<Any>(numBindings)
            mapBindings(root, bindings, true)
            return bindings
        }

        /** The root's tag is `layout/NAME_N`, and each bound view below it is tagged `binding_N`. */
        private fun mapBindings(view: View, bindings: Array<Any?>, isRoot: Boolean) {
            val tag = view.tag as? String
            val index = when {
                tag == null -> null
                isRoot && tag.startsWith("layout/") -> tag.substringAfterLast('_').toIntOrNull()
                tag.startsWith("binding_") -> tag.removePrefix("binding_").toIntOrNull()
                else -> null
            }
            if (index != null && bindings[index] == null) bindings[index] = view
            if (view is ViewGroup) for (i in 0 until view.childCount) mapBindings(view.getChildAt(i), bindings, false)
        }

        @JvmStatic
        protected fun <T : ViewDataBinding> inflateInternal(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?,
                                                            attachToParent: Boolean, bindingComponent: Any?): T =
            DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent as DataBindingComponent?)

        @JvmStatic
        protected fun safeUnbox(boxed: Boolean?) = boxed ?: false

        @JvmStatic
        protected fun getBuildSdkInt() = Build.VERSION.SDK_INT
    }
}
