// Stands in for the app backend's database and the Traccar server's database: in-memory accounts,
// sessions, devices, positions, events, commands and purchases, shared by both stand-in servers,
// plus the loader of the data files (stubs/data/gps-models.json, stubs/data/content.json).
package stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

fun now(): Instant = Instant.now().truncatedTo(ChronoUnit.MILLIS)

fun iso(i: Instant?): String? = i?.toString()

/** ISO-8601 (with Z or an offset, or local as UTC), or epoch seconds / milliseconds. */
fun parseTime(s: String?): Instant? {
    val t = s?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    t.toLongOrNull()?.let { return if (it > 100_000_000_000L) Instant.ofEpochMilli(it) else Instant.ofEpochSecond(it) }
    return runCatching { Instant.parse(t) }.recoverCatching { OffsetDateTime.parse(t).toInstant() }
        .recoverCatching { LocalDateTime.parse(t).toInstant(ZoneOffset.UTC) }.getOrNull()
}

fun daysRemaining(end: Instant?, at: Instant = now()): Int =
    if (end == null || !end.isAfter(at)) 0 else Math.ceil(Duration.between(at, end).toMillis() / 86_400_000.0).toInt()

/** The data files: GPS model catalog and the server's content (plans, tutorials, questions...). */
class StubData(val models: List<JsonObject>, val content: JsonObject) {
    fun model(slug: String): JsonObject? = models.firstOrNull { it["slug"]?.jsonPrimitive?.content == slug }
    fun list(key: String): List<JsonObject> = content[key]?.jsonArray?.map { it.jsonObject }.orEmpty()
    fun obj(key: String): JsonObject = content[key]?.jsonObject ?: JsonObject(emptyMap())

    companion object {
        fun load(dataDir: String?): StubData =
            StubData(readJson("gps-models.json", dataDir).jsonObject.getValue("models").jsonArray.map { it.jsonObject },
                readJson("content.json", dataDir).jsonObject)

        private fun readJson(name: String, dataDir: String?): JsonElement {
            val cwd = File(System.getProperty("user.dir")).absoluteFile
            val dirs = listOfNotNull(dataDir?.let(::File)) +
                generateSequence(cwd) { it.parentFile }.flatMap { sequenceOf(File(it, "stubs/data"), File(it, "data")) }
            val file = dirs.map { File(it, name) }.firstOrNull { it.isFile }
            val text = file?.readText()
                ?: (StubData::class.java.getResourceAsStream("/stubs/data/$name") ?: StubData::class.java.getResourceAsStream("/$name"))
                    ?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: error("data file $name not found (looked in ${dataDir ?: ""} stubs/data above $cwd and on the classpath; set -Dstub.dataDir)")
            return Json.parseToJsonElement(text)
        }
    }
}

class User(val id: Int, val phone: String, val firstName: String, val lastName: String, var passwordHash: String,
           val securityAnswers: Map<String, String>, val createdAt: Instant) {
    val fullName: String get() = "$firstName $lastName".trim()
    var traccarToken: String? = null
    val eventPreferences = mutableMapOf<String, Boolean>()
    val pushTokens = linkedSetOf<String>()
}

class Session(val id: Int, val token: String, val userId: Int, val platform: String, val appVersion: String,
              val deviceName: String?, val deviceId: String, val ipAddress: String?, val createdAt: Instant, val expiresAt: Instant) {
    var lastAccessedAt: Instant = createdAt
    var revoked = false
    var pushToken: String? = null
    /** How many times this session registered a push token (PUT /push-token). */
    var pushTokenRegistrations = 0
}

class Impersonation(val token: String, val adminToken: String, val userId: Int, val expiresAt: Instant) {
    var ended = false
}

class Device(val id: Int, val userId: Int, var name: String, val uniqueId: String, var phone: String, val model: String, val createdAt: Instant) {
    var initCompletedAt: Instant? = null
    var subscriptionStartAt: Instant? = null
    var subscriptionEndsAt: Instant? = null
    var isFreeTrial = false
    var grantedDays = 0
    var lastReportAt: Instant? = null
    var commandState: JsonObject = defaultCommandState()
}

fun defaultCommandState(): JsonObject = jobj(
    "activeCommands" to emptyMap<String, Boolean>(), "sensorLevel" to null, "speedLimit" to 120,
    "movementDistance" to 200, "smartAngle" to 30, "geofenceRadiusKm" to "5", "authorizeAdminPhones" to listOf("", ""),
)

class Position(val id: Int, val deviceId: Int, val fixTime: Instant, val serverTime: Instant, val latitude: Double,
               val longitude: Double, val speed: Double, val course: Double, val attributes: JsonObject)

class Event(val id: Int, val deviceId: Int, val type: String, val eventTime: Instant, val positionId: Int, val attributes: JsonObject)

class Geofence(val id: Int, val deviceId: Int, val name: String, val area: String)

class TraccarCommand(val id: Int, val deviceId: Int, val type: String, val attributes: JsonObject, val sentAt: Instant, val queued: Boolean)

class Purchase(val trackingNumber: String, val userId: Int, val deviceId: Int, val planId: Int, val amount: Long,
               val daysAdded: Int, val wasExtension: Boolean, val createdAt: Instant) {
    var status = "unpaid"
    var subscriptionStartAt: Instant? = null
    var subscriptionEndAt: Instant? = null
}

class Otp(val code: String, val expiresAt: Instant) {
    var attempts = 0
}

class StubState(val data: StubData, val settings: StubSettings) {
    private val random = SecureRandom()
    private val counters = mutableMapOf<String, Int>()

    val users = mutableListOf<User>()
    val sessions = mutableListOf<Session>()
    val impersonations = mutableListOf<Impersonation>()
    val adminTokens = mutableSetOf<String>()
    val devices = mutableListOf<Device>()
    val positions = mutableListOf<Position>()
    val events = mutableListOf<Event>()
    val geofences = mutableListOf<Geofence>()
    val traccarCommands = mutableListOf<TraccarCommand>()
    val purchases = mutableListOf<Purchase>()
    val otps = mutableMapOf<String, Otp>()
    private val lastOtps = mutableMapOf<String, String>()
    /** Phones that passed OTP verification but have no account yet, until when they may register. */
    val verifiedPhones = mutableMapOf<String, Instant>()
    /** uniqueId -> when its free trial was granted (a trial is once per tracker). */
    val freeTrialsUsed = mutableMapOf<String, Instant>()
    /** The map provider config an admin has set (GET /map-config); null = the one in content.json. */
    @Volatile var mapConfig: JsonObject? = null

    fun nextId(kind: String): Int = (counters[kind] ?: 0).plus(1).also { counters[kind] = it }

    fun newToken(): String = ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun randomDigits(n: Int): String = (1..n).map { random.nextInt(10) }.joinToString("")

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    fun user(id: Int): User? = users.firstOrNull { it.id == id }
    fun userByPhone(phone: String): User? = users.firstOrNull { it.phone == phone }
    fun devicesOf(userId: Int): List<Device> = devices.filter { it.userId == userId }
    fun deviceByUniqueId(uniqueId: String): Device? = devices.firstOrNull { it.uniqueId == uniqueId }

    fun isOnline(d: Device, at: Instant = now()): Boolean =
        d.lastReportAt?.let { Duration.between(it, at).seconds < settings.onlineSeconds } ?: false

    fun latestPosition(deviceId: Int): Position? = positions.filter { it.deviceId == deviceId }.maxByOrNull { it.fixTime }

    /** Sends an OTP through the SMS gateway's stand-in: the server log. */
    @Synchronized
    fun issueOtp(phone: String): String {
        val code = randomDigits(5)
        otps[phone] = Otp(code, now().plusSeconds(settings.otpTtlSeconds))
        lastOtps[phone] = code
        println("[sms-gateway] OTP for $phone: $code (valid ${settings.otpTtlSeconds} s)")
        return code
    }

    /** For tests: the last OTP code sent to [phone]. */
    @Synchronized
    fun lastOtp(phone: String): String? = lastOtps[phone]

    /** For tests only (the payment gateway stand-in never pays): marks a purchase paid and extends the subscription. */
    @Synchronized
    fun markPurchasePaid(trackingNumber: String): Boolean {
        val p = purchases.firstOrNull { it.trackingNumber == trackingNumber } ?: return false
        if (p.status == "paid") return true
        val d = devices.firstOrNull { it.id == p.deviceId } ?: return false
        val at = now()
        val activeEnd = d.subscriptionEndsAt?.takeIf { it.isAfter(at) }
        if (activeEnd == null) d.subscriptionStartAt = at
        d.subscriptionEndsAt = (activeEnd ?: at).plus(Duration.ofDays(p.daysAdded.toLong()))
        d.grantedDays += p.daysAdded
        d.isFreeTrial = false
        p.status = "paid"
        p.subscriptionStartAt = d.subscriptionStartAt
        p.subscriptionEndAt = d.subscriptionEndsAt
        println("[payment-gateway] purchase $trackingNumber marked paid by test code")
        return true
    }

    /** A tracker report (the Traccar stand-in's /report endpoint): stores the position and its events. */
    @Synchronized
    fun reportPosition(uniqueId: String, latitude: Double, longitude: Double, speed: Double = 0.0, course: Double = 0.0,
                       fixTime: Instant = now(), alarm: String? = null, event: String? = null,
                       attributes: Map<String, JsonElement> = emptyMap()): Position {
        val d = deviceByUniqueId(uniqueId) ?: throw HttpError(404, "no device with uniqueId $uniqueId")
        val previous = latestPosition(d.id)
        val attrs = attributes.toMutableMap()
        if (alarm != null) attrs["alarm"] = toJson(alarm)
        val at = now()
        val pos = Position(nextId("position"), d.id, fixTime, at, latitude, longitude, speed, course, JsonObject(attrs))
        positions += pos
        d.lastReportAt = at
        fun addEvent(type: String, eventAttrs: JsonObject = JsonObject(emptyMap())) {
            events += Event(nextId("event"), d.id, type, fixTime, pos.id, eventAttrs)
            println("[traccar] event $type for device ${d.id} ${if (eventAttrs.isEmpty()) "" else eventAttrs}")
        }
        if (alarm != null) addEvent("alarm", jobj("alarm" to alarm))
        if (event != null) addEvent(event)
        fun ignitionOf(a: Map<String, JsonElement>?) = (a?.get("ignition") as? JsonPrimitive)?.content?.toBooleanStrictOrNull()
        val ignition = ignitionOf(attrs)
        val before = ignitionOf(previous?.attributes)
        if (ignition != null && before != null && ignition != before) addEvent(if (ignition) "ignitionOn" else "ignitionOff")
        println("[traccar] position ${pos.id} from $uniqueId: $latitude,$longitude speed=$speed course=$course at $fixTime")
        return pos
    }

    /** Clears every account, device and record (the data files stay loaded). */
    @Synchronized
    fun reset() {
        listOf(users, sessions, impersonations, devices, positions, events, geofences, traccarCommands, purchases).forEach { it.clear() }
        mapConfig = null; adminTokens.clear(); otps.clear(); lastOtps.clear(); verifiedPhones.clear(); freeTrialsUsed.clear(); counters.clear()
    }

    /**
     * Unlike a real Traccar server, which fills these from the tracker's own report, this stub
     * always gives "osmand" as the protocol, true for valid and 0.0 for altitude and accuracy. It
     * also copies the fix time into deviceTime instead of keeping a separate device clock time.
     */
    fun positionJson(p: Position): JsonObject = jobj(
        "id" to p.id, "deviceId" to p.deviceId, "protocol" to "osmand", "serverTime" to iso(p.serverTime),
        "deviceTime" to iso(p.fixTime), "fixTime" to iso(p.fixTime), "outdated" to false, "valid" to true,
        "latitude" to p.latitude, "longitude" to p.longitude, "altitude" to 0.0, "speed" to p.speed,
        "course" to p.course, "address" to null, "accuracy" to 0.0, "attributes" to p.attributes,
    )

    /**
     * geofenceId and maintenanceId are always 0 here. A real Traccar server sets geofenceId on its
     * geofence enter and exit events and maintenanceId on its maintenance events.
     */
    fun eventJson(e: Event): JsonObject = jobj(
        "id" to e.id, "type" to e.type, "eventTime" to iso(e.eventTime), "deviceId" to e.deviceId,
        "positionId" to e.positionId, "geofenceId" to 0, "maintenanceId" to 0, "attributes" to e.attributes,
    )
}

/** Reads a JSON array field as a list of objects (empty when absent). */
fun JsonObject.objects(key: String): List<JsonObject> = (this[key] as? JsonArray)?.map { it.jsonObject }.orEmpty()
