// Shared plumbing of the two stand-in servers (app backend, Traccar): a small router over the
// JDK HttpServer, request parsing and JSON building with kotlinx-serialization's JsonElement tree.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A failed request: status code, message, and optional `data` for the envelope. */
class HttpError(val status: Int, message: String, val data: JsonElement? = null) : RuntimeException(message)

class Reply(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8")

/** Converts plain Kotlin values (null, String, Number, Boolean, List, Map, JsonElement) to a JsonElement. */
fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(value.map { toJson(it) })
    else -> JsonPrimitive(value.toString())
}

fun jobj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to toJson(it.second) })

fun parseForm(raw: String?): Map<String, List<String>> {
    if (raw.isNullOrEmpty()) return emptyMap()
    return raw.split('&').filter { it.isNotEmpty() }.map { part ->
        val i = part.indexOf('=')
        val k = if (i < 0) part else part.substring(0, i)
        val v = if (i < 0) "" else part.substring(i + 1)
        URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
    }.groupBy({ it.first }, { it.second })
}

class Req(val exchange: HttpExchange, val path: String, val pathParams: List<String>) {
    val method: String get() = exchange.requestMethod
    val rawBody: String by lazy { exchange.requestBody.readBytes().toString(Charsets.UTF_8) }

    /** Query parameters, plus form fields of a urlencoded POST body. */
    val query: Map<String, List<String>> by lazy {
        val q = parseForm(exchange.requestURI.rawQuery)
        val ct = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        if (ct.startsWith("application/x-www-form-urlencoded")) q + parseForm(rawBody) else q
    }

    val json: JsonObject by lazy {
        val el = try {
            Json.parseToJsonElement(rawBody)
        } catch (e: Exception) {
            throw HttpError(400, "بدنه درخواست JSON معتبر نیست")
        }
        el as? JsonObject ?: throw HttpError(400, "بدنه درخواست باید یک شیء JSON باشد")
    }

    fun q(name: String): String? = query[name]?.firstOrNull()
    fun qAll(name: String): List<String> = query[name].orEmpty()

    fun bearer(): String? = exchange.requestHeaders.getFirst("Authorization")
        ?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }
        ?.substring(7)?.trim()?.takeIf { it.isNotEmpty() }

    /** A string field of the JSON body, or null when absent or JSON null. */
    fun str(name: String): String? = (json[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

    fun requireStr(name: String): String =
        str(name)?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(422, "فیلد $name الزامی است")

    fun intParam(index: Int): Int = pathParams[index].toIntOrNull() ?: throw HttpError(404, "شناسه نامعتبر است")

    val remoteIp: String get() = exchange.remoteAddress.address.hostAddress
}

/** Routes by method and path template ("/devices/{id}"); handlers run under [lock]. */
class Router(private val tag: String, private val lock: Any, private val errorBody: (HttpError) -> JsonElement) {
    private class Route(val method: String, val regex: Regex, val handler: (Req) -> Reply)

    private val routes = mutableListOf<Route>()

    /** Requests answered so far. */
    val served = java.util.concurrent.atomic.AtomicInteger()

    fun on(method: String, pattern: String, handler: (Req) -> Reply) {
        val regex = Regex("^" + pattern.replace(Regex("\\{[^/}]+}"), "([^/]+)") + "/?$")
        routes += Route(method, regex, handler)
    }

    fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val reply = try {
            val matching = routes.mapNotNull { r -> r.regex.matchEntire(path)?.let { r to it } }
            if (matching.isEmpty()) throw HttpError(404, "مسیر یافت نشد: $path")
            val (route, m) = matching.firstOrNull { it.first.method == ex.requestMethod }
                ?: throw HttpError(405, "متد ${ex.requestMethod} برای $path مجاز نیست")
            val req = Req(ex, path, m.groupValues.drop(1))
            synchronized(lock) { route.handler(req) }
        } catch (e: HttpError) {
            Reply(e.status, errorBody(e).toString())
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, errorBody(HttpError(500, "خطای داخلی سرور")).toString())
        }
        println("[$tag] ${ex.requestMethod} ${ex.requestURI} -> ${reply.status}")
        val bytes = reply.body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", reply.contentType)
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
        served.incrementAndGet()
    }
}

/** One HTTP server bound to the loopback address. */
class LoopbackServer(port: Int, router: Router) {
    private val executor: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { router.handle(it) }
            executor = this@LoopbackServer.executor
            start()
        }

    val port: Int get() = server.address.port

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }
}
