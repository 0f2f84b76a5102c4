package be.prilalio.vpnhotspot

/** Property ids of the bound data, as the bindings number them; 0 is every property. */
object BR {
    const val _all = 0
    const val active = 1
    const val addresses = 2
    const val client = 3
    const val data = 4
    const val description = 5
    const val rate = 6
    const val serviceStarted = 7
    const val switchEnabled = 8
    const val title = 9
}
