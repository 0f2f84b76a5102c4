// Stand-in for androidx.databinding's runtime (not served by the registry), written from the
// generated bindings' calls: an Observable that tells its callbacks which property changed.
package androidx.databinding

open class BaseObservable : Observable {
    private val callbacks = mutableListOf<Observable.OnPropertyChangedCallback>()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(callbacks) { if (callback !in callbacks) callbacks.add(callback) }
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(callbacks) { callbacks.remove(callback) }
    }

    /** Every property changed: property id 0 (`BR._all`). */
    fun notifyChange() = notifyPropertyChanged(0)

    fun notifyPropertyChanged(fieldId: Int) {
        for (callback in synchronized(callbacks) { callbacks.toList() }) callback.onPropertyChanged(this, fieldId)
    }
}
