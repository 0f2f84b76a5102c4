// Stand-in for androidx.databinding's runtime: the component that bindings are created with.
// This app's layouts use no instance adapters, so it has no members.
package androidx.databinding

interface DataBindingComponent
