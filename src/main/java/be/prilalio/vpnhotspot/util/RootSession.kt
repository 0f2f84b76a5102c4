package be.prilalio.vpnhotspot.util

import be.prilalio.vpnhotspot.App.Companion.app
import be.prilalio.vpnhotspot.R
import java.io.BufferedReader
import java.io.IOException
import java.util.UUID

/** One long-lived `su` process that runs shell commands one at a time. */
class RootSession {
    /** The command ran and failed: its error text, or its exit code when it printed none. */
    class CommandException(message: String) : IOException(message)

    private val marker = UUID.randomUUID().toString()
    private val process = try {
        ProcessBuilder("su").start()
    } catch (e: IOException) {
        throw IOException(app.getString(R.string.noisy_su_failure), e)
    }
    private val stdin = process.outputStream.bufferedWriter()
    private val stdout = process.inputStream.bufferedReader()
    private val stderr = process.errorStream.bufferedReader()

    /** Runs [command] and returns its output; throws [CommandException] when it fails. */
    @Synchronized
    fun exec(command: String): String {
        try {
            stdin.write("{\n$command\n} </dev/null; echo \"$marker\$?\"; echo \"$marker\" >&2\n")
            stdin.flush()
        } catch (e: IOException) {
            throw IOException(app.getString(R.string.noisy_su_failure), e)
        }
        val (out, code) = readUntilMarker(stdout)
        val (err, _) = readUntilMarker(stderr)
        if (code != "0") throw CommandException(err.trim().ifEmpty { "$command: exit code $code" })
        return out
    }

    private fun readUntilMarker(reader: BufferedReader): Pair<String, String> {
        val text = StringBuilder()
        while (true) {
            val line = reader.readLine() ?: throw IOException(app.getString(R.string.noisy_su_failure))
            val index = line.indexOf(marker)
            if (index < 0) text.appendLine(line) else {
                text.append(line, 0, index)
                return text.toString() to line.substring(index + marker.length)
            }
        }
    }
}
