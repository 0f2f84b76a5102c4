package be.prilalio.vpnhotspot.client

import android.net.MacAddress
import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.room.AppDatabase
import be.prilalio.vpnhotspot.room.TrafficRecord
import java.net.Inet4Address

/**
 * Counts the traffic of each client address with two rules (`-s ADDR` sent, `-d ADDR` received) in
 * a chain of the app's own, jumped to from FORWARD, and drops the traffic of blocked clients there.
 */
class TrafficCounter {
    companion object {
        const val CHAIN = "clients_traffic"

        /** Packets and bytes of each counting rule in `iptables -nvx -L` output, by its address and whether it counts sent traffic. */
        fun parse(text: String) = text.lines().mapNotNull { line ->
            val words = line.trim().split(Regex("\\s+"))
            // pkts bytes prot opt in out source destination: a counting rule has no target.
            if (words.size != 8 || words[0].toLongOrNull() == null) return@mapNotNull null
            val sent = words[7] == "0.0.0.0/0"
            (if (sent) words[6] else words[7]) to sent to (words[0].toLong() to words[1].toLong())
        }.toMap()
    }

    private class Counter(val client: Client) {
        var previous: TrafficRecord? = null
    }
    private val counters = mutableMapOf<Inet4Address, Counter>()
    private var dropped = emptySet<Inet4Address>()

    private fun rules(op: String, address: Inet4Address, target: String = "") = app.root.exec(listOf("-s", "-d")
        .joinToString("; ") { "iptables -w $op $CHAIN $it ${address.hostAddress} $target" })

    /** Makes the rules follow [clients] and the [blocked] MACs, then counts. Runs off the main thread. */
    @Synchronized
    fun update(clients: List<Client>, blocked: Set<MacAddress>) {
        val wanted = clients.flatMap { client ->
            client.addresses.mapNotNull { it.address as? Inet4Address }.map { it to client }
        }.toMap()
        val noneOfOurs = counters.isEmpty() && dropped.isEmpty()
        if (wanted.isEmpty() && noneOfOurs) return
        // Before this counter adds a rule, what the chain holds was left by an earlier process: flush it.
        app.root.exec("iptables -w -N $CHAIN 2>/dev/null; " + (if (noneOfOurs) "iptables -w -F $CHAIN; " else "") +
            "iptables -w -C FORWARD -j $CHAIN 2>/dev/null || iptables -w -I FORWARD -j $CHAIN")
        for ((address, counter) in counters.toList()) if (wanted[address] !== counter.client) {
            rules("-D", address)
            counters.remove(address)
        }
        for ((address, client) in wanted) if (address !in counters) {
            rules("-A", address)
            counters[address] = Counter(client)
        }
        val drop = wanted.filterValues { it.mac in blocked }.keys
        for (address in dropped - drop) rules("-D", address, "-j DROP")
        for (address in drop - dropped) rules("-I", address, "-j DROP")
        dropped = drop
        count(app.root.exec("iptables -w -nvx -L $CHAIN"), System.currentTimeMillis())
    }

    /** Records the [counters] text read at [now] for each client address, and sets the clients' rates. */
    @Synchronized
    fun count(counters: String, now: Long) {
        val readings = parse(counters)
        val rates = mutableMapOf<Client, LongArray>()
        for ((address, counter) in this.counters) {
            val sent = readings[address.hostAddress to true] ?: continue
            val received = readings[address.hostAddress to false] ?: continue
            val previous = counter.previous
            val record = TrafficRecord(timestamp = now, mac = counter.client.mac, ip = address,
                downstream = counter.client.iface, sentPackets = sent.first, sentBytes = sent.second,
                receivedPackets = received.first, receivedBytes = received.second, previousId = previous?.id)
            AppDatabase.instance.getTrafficRecordDao().insert(record)
            counter.previous = record
            if (previous == null || now <= previous.timestamp) continue
            val rate = rates.getOrPut(counter.client) { LongArray(2) }
            rate[0] += (record.sentBytes - previous.sentBytes) * 1000 / (now - previous.timestamp)
            rate[1] += (record.receivedBytes - previous.receivedBytes) * 1000 / (now - previous.timestamp)
        }
        for ((client, rate) in rates) client.rate.set(rate[0], rate[1])
    }
}
