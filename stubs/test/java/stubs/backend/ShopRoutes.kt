// Stand-in for the backend's shop, tickets, reservation and workout routes, on data held in memory: products
// paged by offset and limit, filtered by category ids or name, sorted by price; their images; tickets; workouts.
package stubs.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import javax.imageio.ImageIO

/**
 * Decodes the query into a map and answers each matched GET with JSON built from fixed lists;
 * product pages match names ignoring case, sort null prices last and take all the rest when no
 * limit is given, every image path gets the same generated 8×8 PNG, and an unmatched route returns
 * false with no reply.
 */
object ShopRoutes {
    class Product(val id: Int, val categoryId: Int, val name: String, val price: Double?, val priceBeforeDiscount: Double? = null)

    private fun named(vararg items: Pair<Any, String>) = items.map { mapOf("id" to it.first, "name" to it.second) }

    val categories = named(1 to "Ropa", 2 to "Suplementos")
    val products = (1..80).map { Product(it, 1, "Camiseta $it", 10.0 + (it * 37) % 80) } + listOf(
        Product(81, 2, "Proteína", 29.9, 35.0), Product(82, 2, "Creatina", 19.5), Product(83, 2, "Barrita", null),
    )
    val tickets = named(1 to "Bono 10 sesiones", 2 to "Entrada de día")
    val workouts = named("w1" to "Fuerza", "w2" to "Cardio")
    @Volatile var reservationAllowed = true

    fun handle(exchange: HttpExchange, route: String): Boolean {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body: Any = when (route) {
            "GET /shop/categories" -> categories
            "GET /shop/products", "GET /shop/search" -> page(query)
            "GET /tickets" -> tickets
            "GET /workouts" -> workouts
            "GET /reservations/check" -> mapOf("allowed" to reservationAllowed)
            else -> return route.startsWith("GET /images/") && image(exchange)
        }
        BackendServer.reply(exchange, 200, Gson().toJson(body))
        return true
    }

    private fun page(query: Map<String, String>): Map<String, Any> {
        val ids = query["ids"]?.split(",")?.map { it.toInt() }
        var found = products.filter { (ids == null || it.categoryId in ids) && it.name.contains(query["query"].orEmpty(), true) }
        if (query["orderBy"] == "PRICE_ASCENDING") found = found.sortedBy { it.price ?: Double.MAX_VALUE }
        val page = found.drop(query["offset"]?.toInt() ?: 0).take(query["limit"]?.toInt() ?: found.size).map {
            mapOf(
                "id" to it.id, "name" to it.name, "urlDefaultImage" to mapOf("url" to "http://127.0.0.1:18080/images/${it.id}.png"),
                "priceProduct" to mapOf("price" to it.price, "priceBeforeDiscount" to it.priceBeforeDiscount),
            )
        }
        return mapOf("products" to page)
    }

    private fun image(exchange: HttpExchange): Boolean {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, 1), "png", it) }
        exchange.sendResponseHeaders(200, png.size().toLong())
        png.writeTo(exchange.responseBody)
        return true
    }
}
