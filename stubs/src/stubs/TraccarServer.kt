// Stands in for the Traccar GPS server (`traccarBaseUrl`): plain-JSON REST API for the devices of the
// Traccar token's user (the app server's devices, shared state), positions, route and event reports,
// geofences and commands, plus a tracker report endpoint (/report, OsmAnd-style HTTP protocol).
package stubs

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.time.Instant

class TraccarServer(val state: StubState, port: Int) {
    private val router = Router("traccar", state) { e ->
        JsonObject(listOfNotNull("isSuccess" to JsonPrimitive(false), "message" to JsonPrimitive(e.message ?: "")).toMap())
    }
    private val server: LoopbackServer
    val port: Int get() = server.port
    val requestsServed: Int get() = router.served.get()

    init {
        routes()
        server = LoopbackServer(port, router)
    }

    fun stop() = server.stop()

    private fun json(body: Any?, status: Int = 200) = Reply(status, toJson(body).toString())

    private fun user(req: Req): User =
        req.bearer()?.let { t -> state.users.firstOrNull { it.traccarToken == t } } ?: throw HttpError(401, "Unauthorized")

    /** The devices named by deviceId (or id) parameters, all of the user's devices when none is given. */
    private fun devices(u: User, req: Req, param: String = "deviceId"): List<Device> {
        val own = state.devicesOf(u.id)
        val ids = req.qAll(param).map { it.toIntOrNull() ?: throw HttpError(400, "Invalid $param") }
        if (ids.isEmpty()) return own
        return ids.map { id -> own.firstOrNull { it.id == id } ?: throw HttpError(404, "Device $id not found") }
    }

    private fun range(req: Req): Pair<Instant, Instant> {
        val from = parseTime(req.q("from")) ?: throw HttpError(400, "from must be an ISO-8601 time")
        val to = parseTime(req.q("to")) ?: throw HttpError(400, "to must be an ISO-8601 time")
        return from to to
    }

    private fun deviceJson(d: Device) = jobj(
        "id" to d.id, "name" to d.name, "uniqueId" to d.uniqueId, "status" to if (state.isOnline(d)) "online" else "offline",
        "lastUpdate" to iso(d.lastReportAt), "positionId" to (state.latestPosition(d.id)?.id ?: 0), "groupId" to 0,
        "phone" to d.phone, "model" to d.model, "disabled" to false, "attributes" to emptyMap<String, Any>(),
    )

    private fun routes() = with(router) {
        on("GET", "/devices") { req -> json(devices(user(req), req, "id").map { deviceJson(it) }) }
        on("GET", "/positions") { req ->
            val ds = devices(user(req), req)
            if (req.q("from") != null || req.q("to") != null) {
                val (from, to) = range(req)
                val ids = ds.map { it.id }.toSet()
                json(state.positions.filter { it.deviceId in ids && !it.fixTime.isBefore(from) && !it.fixTime.isAfter(to) }
                    .sortedBy { it.fixTime }.map { state.positionJson(it) })
            } else {
                json(ds.mapNotNull { state.latestPosition(it.id) }.map { state.positionJson(it) })
            }
        }
        on("GET", "/reports/route") { req ->
            val ids = devices(user(req), req).map { it.id }.toSet()
            val (from, to) = range(req)
            json(state.positions.filter { it.deviceId in ids && !it.fixTime.isBefore(from) && !it.fixTime.isAfter(to) }
                .sortedBy { it.fixTime }.map { state.positionJson(it) })
        }
        on("GET", "/reports/events") { req ->
            val ids = devices(user(req), req).map { it.id }.toSet()
            val (from, to) = range(req)
            val types = req.qAll("type").filter { it != "allEvents" }
            json(state.events.filter {
                it.deviceId in ids && !it.eventTime.isBefore(from) && !it.eventTime.isAfter(to) && (types.isEmpty() || it.type in types)
            }.sortedBy { it.eventTime }.map { state.eventJson(it) })
        }
        on("GET", "/geofences") { req ->
            val ids = devices(user(req), req).map { it.id }.toSet()
            json(state.geofences.filter { it.deviceId in ids }.map { g ->
                jobj("id" to g.id, "name" to g.name, "description" to "", "area" to g.area, "calendarId" to 0, "attributes" to emptyMap<String, Any>())
            })
        }
        on("GET", "/commands/types") { req ->
            devices(user(req), req)
            // The list is fixed, whatever devices are named. Traccar instead answers with the
            // command types that the device's protocol supports. The devices call above only
            // checks that each named device belongs to the caller.
            json(listOf("custom", "positionSingle", "engineStop", "engineResume", "alarmArm", "alarmDisarm").map { jobj("type" to it) })
        }
        on("POST", "/commands/send") { req ->
            val u = user(req)
            val deviceId = req.json["deviceId"]?.jsonPrimitive?.intOrNull ?: throw HttpError(400, "deviceId is required")
            val d = state.devicesOf(u.id).firstOrNull { it.id == deviceId } ?: throw HttpError(404, "Device $deviceId not found")
            val type = req.str("type")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "type is required")
            val attributes = req.json["attributes"] as? JsonObject ?: JsonObject(emptyMap())
            val online = state.isOnline(d)
            val cmd = TraccarCommand(state.nextId("command"), d.id, type, attributes, now(), queued = !online)
            state.traccarCommands += cmd
            println("[traccar] command ${cmd.id} to device ${d.id}: $type $attributes${if (online) "" else " (queued: device offline)"}")
            json(jobj("id" to cmd.id, "deviceId" to d.id, "type" to type, "description" to null, "textChannel" to false,
                "attributes" to attributes), if (online) 200 else 202)
        }
        // A tracker's HTTP report: /report?id=<uniqueId>&lat=&lon=&speed=<knots>&course=&timestamp=&alarm=&event=&ignition=
        val report: (Req) -> Reply = { req ->
            val uniqueId = req.q("id") ?: req.q("deviceid") ?: throw HttpError(400, "id is required")
            val lat = req.q("lat")?.toDoubleOrNull() ?: throw HttpError(400, "lat is required")
            val lon = req.q("lon")?.toDoubleOrNull() ?: throw HttpError(400, "lon is required")
            val known = setOf("id", "deviceid", "lat", "lon", "speed", "course", "bearing", "timestamp", "alarm", "event")
            val attributes = req.query.filterKeys { it !in known }.mapValues { (_, v) ->
                v.first().toBooleanStrictOrNull()?.let { JsonPrimitive(it) } ?: JsonPrimitive(v.first())
            }
            state.reportPosition(uniqueId, lat, lon, req.q("speed")?.toDoubleOrNull() ?: 0.0,
                (req.q("course") ?: req.q("bearing"))?.toDoubleOrNull() ?: 0.0,
                req.q("timestamp")?.let { parseTime(it) ?: throw HttpError(400, "bad timestamp") } ?: now(),
                req.q("alarm")?.takeIf { it.isNotBlank() }, req.q("event")?.takeIf { it.isNotBlank() }, attributes)
            Reply(200, "", "text/plain")
        }
        // Tracker reports arrive on the same server and port as the REST API. Traccar takes OsmAnd
        // reports on a separate protocol port.
        for (path in listOf("/report", "/")) {
            on("GET", path, report)
            on("POST", path, report)
        }
    }
}
