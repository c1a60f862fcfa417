// Stand-in launcher: starts the app backend's replacement (AppServer) and the Traccar GPS server's
// stand-in (TraccarServer) on 127.0.0.1, sharing one in-memory StubState. Used by `main` and by tests.
package stubs

import java.util.concurrent.CountDownLatch

/** A setting from a system property, else an environment variable, else the default. */
fun setting(property: String, env: String?, default: String): String =
    System.getProperty(property)?.takeIf { it.isNotBlank() }
        ?: env?.let { System.getenv(it) }?.takeIf { it.isNotBlank() }
        ?: default

/** Server settings; every value can be overridden by a system property (or the named env variable). */
class StubSettings(
    val adminEmail: String = setting("stub.adminEmail", "STUB_ADMIN_EMAIL", "admin@example.com"),
    val adminPassword: String = setting("stub.adminPassword", "STUB_ADMIN_PASSWORD", "admin12345"),
    val adminName: String = setting("stub.adminName", null, "مدیر سامانه"),
    /** Latest app versionCode the server knows; blank = the value in content.json. Read per request, so tests may set it. */
    @Volatile var latestVersionCode: Int? = setting("stub.latestVersionCode", "STUB_LATEST_VERSION_CODE", "").toIntOrNull(),
    /** Versions below this one get a forced update; blank = the value in content.json. Read per request. */
    @Volatile var minVersionCode: Int? = setting("stub.minVersionCode", null, "").toIntOrNull(),
    val otpTtlSeconds: Long = setting("stub.otpTtlSeconds", null, "120").toLong(),
    /** A device counts as online while its last report is younger than this. */
    val onlineSeconds: Long = setting("stub.onlineSeconds", null, "300").toLong(),
    val freeTrialDays: Int = setting("stub.freeTrialDays", null, "7").toInt(),
    val sessionDays: Long = setting("stub.sessionDays", null, "30").toLong(),
    val impersonationMinutes: Int = setting("stub.impersonationMinutes", null, "60").toInt(),
    val dataDir: String? = setting("stub.dataDir", "STUB_DATA_DIR", "").ifBlank { null },
)

object StubServers {
    const val DEFAULT_APP_PORT = 8090
    const val DEFAULT_TRACCAR_PORT = 8082

    class Running(val state: StubState, val app: AppServer, val traccar: TraccarServer) {
        val appPort: Int get() = app.port
        val traccarPort: Int get() = traccar.port
        val appBaseUrl: String get() = "http://127.0.0.1:$appPort/"
        val traccarBaseUrl: String get() = "http://127.0.0.1:$traccarPort/"
    }

    @Volatile
    private var running: Running? = null

    val app: AppServer get() = current().app
    val traccar: TraccarServer get() = current().traccar
    val state: StubState get() = current().state

    fun current(): Running = running ?: error("StubServers.start() has not been called")

    fun defaultAppPort(): Int = setting("stub.appPort", "STUB_APP_PORT", "$DEFAULT_APP_PORT").toInt()
    fun defaultTraccarPort(): Int = setting("stub.traccarPort", "STUB_TRACCAR_PORT", "$DEFAULT_TRACCAR_PORT").toInt()

    /** Starts both servers once; later calls return the running instance (port 0 = any free port). */
    @Synchronized
    fun start(appPort: Int = defaultAppPort(), traccarPort: Int = defaultTraccarPort()): Running {
        running?.let { return it }
        val settings = StubSettings()
        val state = StubState(StubData.load(settings.dataDir), settings)
        val traccar = TraccarServer(state, traccarPort)
        val app = try {
            AppServer(state, appPort)
        } catch (e: Exception) {
            traccar.stop()
            throw e
        }
        val r = Running(state, app, traccar)
        running = r
        println("[stubs] app server on ${r.appBaseUrl} , Traccar stand-in on ${r.traccarBaseUrl}")
        println("[stubs] admin login: ${settings.adminEmail} / ${settings.adminPassword}")
        return r
    }

    @Synchronized
    fun stop() {
        val r = running ?: return
        r.app.stop()
        r.traccar.stop()
        running = null
    }
}

/** Starts both servers and blocks until the process is stopped. */
fun main() {
    StubServers.start()
    val latch = CountDownLatch(1)
    Runtime.getRuntime().addShutdownHook(Thread { StubServers.stop(); latch.countDown() })
    latch.await()
}
