package be.prilalio.vpnhotspot.client

import android.net.MacAddress
import be.prilalio.vpnhotspot.App.Companion.app
import java.net.InetAddress

/** The clients on the downstream interfaces, read from the neighbour table through the root shell. */
class ClientMonitor {
    enum class State { VALID, INCOMPLETE, FAILED }
    data class Neighbour(val address: InetAddress, val dev: String, val mac: MacAddress, val state: State)

    /** The MAC that each address was last seen with: failed entries no longer show theirs. */
    private val macs = mutableMapOf<Pair<InetAddress, String>, MacAddress>()
    private val clients = mutableMapOf<Pair<MacAddress, String>, Client>()

    /** Parses `ip neigh` lines: `ADDR dev DEV [lladdr MAC] [flags] STATE`. Runs off the main thread. */
    @Synchronized
    fun read(): List<Neighbour> = app.root.exec("ip neigh").lines().mapNotNull { line ->
        val words = line.trim().split(Regex("\\s+"))
        val dev = words.getOrNull(words.indexOf("dev") + 1).takeIf { "dev" in words } ?: return@mapNotNull null
        val address = InetAddress.getByName(words[0])
        val lladdr = words.getOrNull(words.indexOf("lladdr") + 1).takeIf { "lladdr" in words }
        val mac = lladdr?.let(MacAddress::fromString)?.also { macs[address to dev] = it } ?: macs[address to dev]
            ?: return@mapNotNull null
        Neighbour(address, dev, mac, when (words.last()) {
            "INCOMPLETE" -> State.INCOMPLETE
            "FAILED" -> State.FAILED
            else -> State.VALID
        })
    }

    /** The clients of [neighbours] on [downstreams], keeping each client's objects across readings. */
    fun update(neighbours: List<Neighbour>, downstreams: Collection<String>): List<Client> {
        val current = neighbours.filter { it.dev in downstreams }.groupBy { it.mac to it.dev }
        clients.keys.retainAll(current.keys)
        return current.map { (key, addresses) ->
            clients.getOrPut(key) { Client(key.first, key.second) }.apply { setAddresses(addresses) }
        }.sortedWith(compareBy({ it.iface }, { it.mac.toString() }))
    }
}
