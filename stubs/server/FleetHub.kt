// Stand-in for the fleet server's SignalR hub (see FleetServer.kt): negotiate, then the JSON hub
// protocol over a WebSocket (handshake, invocations, completions, pings). Not the real server.
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

internal class FleetHub(private val fleet: FleetServer) {
    /** The connected clients past their handshake. */
    private val clients = CopyOnWriteArrayList<Client>()
    private val pinger = Executors.newSingleThreadScheduledExecutor { Thread(it, "fleet-hub-ping").apply { isDaemon = true } }

    init {
        // The client closes a connection that stays silent for its server timeout (30 s).
        pinger.scheduleAtFixedRate({ clients.forEach { it.send(JsonObject().apply { addProperty("type", 6) }) } }, 10, 10, TimeUnit.SECONDS)
    }

    fun negotiate() = JsonObject().apply {
        val id = UUID.randomUUID().toString()
        addProperty("negotiateVersion", 1)
        addProperty("connectionId", id)
        addProperty("connectionToken", id)
        add("availableTransports", JsonParser.parseString("""[{"transport":"WebSockets","transferFormats":["Text"]}]"""))
    }

    /** Invokes the client method [target] on every registered client whose user passes [to]. */
    fun push(target: String, payload: Any, to: (JsonObject) -> Boolean) {
        val message = JsonObject().apply {
            addProperty("type", 1)
            addProperty("target", target)
            add("arguments", fleet.gson.toJsonTree(listOf(payload)))
        }
        clients.filter { client -> client.user?.let(to) == true }.forEach { it.send(message) }
    }

    fun close() {
        pinger.shutdownNow()
        clients.forEach { it.send(JsonObject().apply { addProperty("type", 7) }) }
    }

    inner class Client : WebSocketListener() {
        /** Set by a successful Init_v3. */
        @Volatile var user: JsonObject? = null
        private var socket: WebSocket? = null
        private var handshaken = false

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            text.split('\u001e').filter { it.isNotBlank() }.forEach { receive(JsonParser.parseString(it).asJsonObject) }
        }

        // The Java client sends its text frames as binary ones.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            clients -= this
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            clients -= this
        }

        fun send(message: JsonObject) {
            socket?.send(fleet.gson.toJson(message) + '\u001e')
        }

        private fun receive(message: JsonObject) {
            if (!handshaken) {
                handshaken = true
                clients += this
                // Any first frame counts as the handshake. With a protocol other than json, this
                // stub sends the error but keeps the connection open and the client on the push
                // list, whereas the SignalR hub protocol closes the connection after such an
                // error.
                send(JsonObject().apply { if (message.str("protocol") != "json") addProperty("error", "Only the json protocol is served") })
                return
            }
            // Only invocations and close messages get a response here; a stream invocation gets no
            // completion, whereas a SignalR server answers one.
            when (message["type"]?.asInt) {
                1 -> {
                    val result = runCatching { fleet.invoke(this, message.str("target"), message.getAsJsonArray("arguments")) }
                    val id = message.str("invocationId") ?: return
                    send(JsonObject().apply {
                        addProperty("type", 3)
                        addProperty("invocationId", id)
                        result.fold({ add("result", fleet.gson.toJsonTree(it)) }, { addProperty("error", it.toString()) })
                    })
                }
                7 -> socket?.close(1000, null)
            }
        }
    }
}
