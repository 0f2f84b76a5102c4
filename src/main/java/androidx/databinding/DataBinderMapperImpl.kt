package androidx.databinding

/** The mapper that [DataBindingUtil] asks: this app's, with the libraries it depends on. */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(be.prilalio.vpnhotspot.DataBinderMapperImpl())
    }
}
