// The backend stand-in's chat and video call routes, on data held in memory.
package stubs.backend

import com.google.gson.*
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.*

object ChatRoutes {
    val conversations = CopyOnWriteArrayList<Map<String, Any?>>()
    @Volatile var activeRoom: Map<String, String>? = null
    val roomTokens = ConcurrentHashMap<String, String>()
    val callStates = ConcurrentHashMap<String, String>()
    val backgrounds = ConcurrentHashMap<String, String>()
    val read = CopyOnWriteArrayList<String>()
    val files = CopyOnWriteArrayList<JsonObject>()
    val scheduled = ConcurrentHashMap<String, Map<String, String>>()
    val cancelled = CopyOnWriteArrayList<String>()
    private val gson = Gson()

    fun handle(exchange: HttpExchange, route: String): Boolean {
        val p = route.split("/")
        val (status, body) = when {
            route == "GET /chat/conversations" -> 200 to mapOf("conversations" to conversations, "activeRoom" to activeRoom)
            route == "POST /chat/conversations" -> {
                val ask = gson.fromJson(exchange.requestBody.reader(), JsonObject::class.java)
                val conversation = mapOf("idConversation" to conversations.size + 1, "name" to "Profesional ${ask["idProfessional"]}", "connectToChat" to true)
                conversations += conversation
                201 to conversation
            }
            route == "POST /chat/files" -> gson.fromJson(exchange.requestBody.reader(), JsonObject::class.java)
                .takeIf { it.has("data") && it.has("idConversation") }?.let { files += it; 201 to it } ?: (400 to null)
            route.startsWith("GET /chat/rooms/") -> roomTokens[p[3]]?.let { 200 to mapOf("roomId" to p[3], "roomToken" to it) } ?: (404 to null)
            route.matches(Regex("GET /chat/conversations/\\d+/call")) -> 200 to mapOf("state" to callStates[p[3]])
            route.matches(Regex("GET /chat/conversations/\\d+/background")) -> backgrounds[p[3]]?.let { 200 to mapOf("photo" to it) } ?: (404 to null)
            route.matches(Regex("POST /chat/conversations/\\d+/read")) -> { read += p[3]; 200 to null }
            route.matches(Regex("GET /videocall/\\w+/access")) -> scheduled[p[2]]?.let { 200 to it } ?: (404 to null)
            route.matches(Regex("POST /videocall/\\w+/cancel")) -> scheduled.remove(p[2])?.let { cancelled += p[2]; 200 to null } ?: (404 to null)
            else -> return false
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        return true
    }
}
