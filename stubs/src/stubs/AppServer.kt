// Stands in for the app's own backend (`appBaseUrl`): accounts, devices, GPS model catalog, commands,
// subscriptions and purchases, admin and impersonation, all answered in the ApiResponse envelope
// {"isSuccess","message","data"}. The SMS gateway (OTP codes) and the payment gateway are stood in
// for by the server log and by an "always unpaid" check.
package stubs

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.time.Duration

class AppServer(val state: StubState, port: Int) {
    private val settings = state.settings
    private val data = state.data
    private val router = Router("app", state) { e ->
        JsonObject(listOfNotNull("isSuccess" to JsonPrimitive(false), "message" to JsonPrimitive(e.message ?: ""),
            e.data?.let { "data" to it }).toMap())
    }
    private val server: LoopbackServer
    val port: Int get() = server.port
    val requestsServed: Int get() = router.served.get()

    private class Principal(val user: User, val session: Session?, val impersonation: Impersonation?)

    init {
        routes()
        server = LoopbackServer(port, router)
    }

    fun stop() = server.stop()

    private fun ok(data: Any?, message: String = "عملیات با موفقیت انجام شد"): Reply =
        Reply(200, jobj("isSuccess" to true, "message" to message, "data" to data).toString())

    private fun okUnit(message: String = "عملیات با موفقیت انجام شد"): Reply =
        Reply(200, jobj("isSuccess" to true, "message" to message).toString())

    private fun auth(req: Req): Principal {
        val token = req.bearer() ?: throw HttpError(401, "ابتدا وارد حساب شوید")
        val at = now()
        state.sessions.firstOrNull { it.token == token }?.let { s ->
            if (s.revoked || !s.expiresAt.isAfter(at)) throw HttpError(401, "نشست منقضی یا لغو شده است")
            s.lastAccessedAt = at
            return Principal(state.user(s.userId)!!, s, null)
        }
        state.impersonations.firstOrNull { it.token == token }?.let { i ->
            if (i.ended || !i.expiresAt.isAfter(at) || i.adminToken !in state.adminTokens) throw HttpError(401, "جلسه جانشینی پایان یافته است")
            return Principal(state.user(i.userId)!!, null, i)
        }
        throw HttpError(401, "توکن نامعتبر است")
    }

    private fun admin(req: Req): String =
        req.bearer()?.takeIf { it in state.adminTokens } ?: throw HttpError(401, "ورود مدیر لازم است")

    private fun normalizePhone(raw: String?): String {
        val digits = raw.orEmpty().filter { it.isDigit() }
        val phone = if (digits.startsWith("98") && digits.length == 12) "0" + digits.drop(2) else digits
        if (!Regex("^09\\d{9}$").matches(phone)) throw HttpError(422, "شماره موبایل معتبر نیست")
        return phone
    }

    private fun newSession(user: User, req: Req): String {
        val at = now()
        val s = Session(state.nextId("session"), state.newToken(), user.id, req.str("platform") ?: "android",
            req.str("appVersion").orEmpty(), req.str("deviceName"), req.str("deviceId").orEmpty(), req.remoteIp,
            at, at.plus(Duration.ofDays(settings.sessionDays)))
        state.sessions += s
        return s.token
    }

    private fun ownDevice(p: Principal, id: Int): Device =
        state.devices.firstOrNull { it.id == id && it.userId == p.user.id } ?: throw HttpError(404, "دستگاه یافت نشد")

    private fun deviceJson(d: Device): JsonObject {
        val days = daysRemaining(d.subscriptionEndsAt)
        return jobj(
            "id" to d.id, "name" to d.name, "uniqueId" to d.uniqueId, "phone" to d.phone, "model" to d.model,
            "status" to if (state.isOnline(d)) "online" else "offline", "lastUpdate" to iso(d.lastReportAt),
            "subscriptionStartAt" to iso(d.subscriptionStartAt), "subscriptionEndsAt" to iso(d.subscriptionEndsAt),
            "daysRemaining" to days, "isFreeTrial" to (d.isFreeTrial && days > 0), "requiresPurchase" to (days == 0),
            "initCompletedAt" to iso(d.initCompletedAt), "commandState" to d.commandState,
        )
    }

    private fun appUserJson(u: User) = jobj("id" to u.id, "fullName" to u.fullName, "phone" to u.phone, "createdAt" to iso(u.createdAt))

    private fun preferencesJson(u: User) = jobj("preferences" to data.list("notificationEvents").map { e ->
        val key = e.getValue("eventKey").jsonPrimitive.content
        val platform = e["platformEnabled"]?.jsonPrimitive?.booleanOrNull ?: true
        val userEnabled = u.eventPreferences[key]
        jobj("eventKey" to key, "eventGroup" to e["eventGroup"], "label" to e["label"], "platformEnabled" to platform,
            "userEnabled" to userEnabled, "sortOrder" to e["sortOrder"],
            "effectiveEnabled" to (platform && (userEnabled ?: e["defaultEnabled"]?.jsonPrimitive?.booleanOrNull ?: true)))
    })

    /** Fills an SMS template like the app's SmsTemplateResolver does. */
    private fun resolveTemplate(template: String, model: JsonObject, user: User, params: Map<String, String>): String {
        var s = template.replace("{password}", model["defaultPassword"]?.jsonPrimitive?.content.orEmpty())
            .replace("{dns_server_address}", model["dnsServerAddress"]?.jsonPrimitive?.content.orEmpty())
            .replace("{userMobileWith0}", user.phone).replace("{userMobileWithout0}", user.phone.removePrefix("0"))
        params.forEach { (k, v) -> s = s.replace("{$k}", v) }
        val phones = params["phones"]?.split(',')?.map { it.trim() }.orEmpty()
        listOf("First", "Second", "Third", "Fourth", "Fifth").forEachIndexed { i, n ->
            s = s.replace("{${n}UserMobileWith0${if (i == 0) "" else "Optional"}}", phones.getOrNull(i).orEmpty())
        }
        return s.replace(Regex(",+(?=#)"), ",")
    }

    private fun routes() = with(router) {
        // ---- accounts ----
        on("POST", "/auth/check-phone") { req ->
            ok(jobj("isExistingUser" to (state.userByPhone(normalizePhone(req.str("phoneNumber"))) != null)))
        }
        on("POST", "/auth/otp/send") { req ->
            state.issueOtp(normalizePhone(req.str("phoneNumber")))
            okUnit("کد تایید ارسال شد")
        }
        on("POST", "/auth/otp/verify") { req ->
            val phone = normalizePhone(req.str("phoneNumber"))
            val otp = state.otps[phone]
            if (otp == null || !otp.expiresAt.isAfter(now())) {
                state.otps.remove(phone)
                throw HttpError(422, "کد تایید منقضی شده است؛ دوباره درخواست دهید")
            }
            if (otp.code != req.str("otp")?.trim()) {
                if (++otp.attempts >= 5) state.otps.remove(phone)
                throw HttpError(422, "کد تایید اشتباه است")
            }
            state.otps.remove(phone)
            val user = state.userByPhone(phone)
            if (user == null) {
                state.verifiedPhones[phone] = now().plusSeconds(600)
                ok(jobj("token" to null, "isNewUser" to true), "شماره تایید شد؛ ثبت‌نام را کامل کنید")
            } else {
                ok(jobj("token" to newSession(user, req), "isNewUser" to false), "ورود موفق")
            }
        }
        on("POST", "/auth/login/password") { req ->
            val user = state.userByPhone(normalizePhone(req.str("phoneNumber"))) ?: throw HttpError(404, "کاربری با این شماره یافت نشد")
            if (state.hash(req.str("password").orEmpty()) != user.passwordHash) throw HttpError(422, "رمز عبور اشتباه است")
            ok(jobj("token" to newSession(user, req)), "ورود موفق")
        }
        on("GET", "/security-questions") { ok(data.list("securityQuestions")) }
        on("POST", "/auth/register") { req ->
            val phone = normalizePhone(req.str("phoneNumber"))
            if (state.userByPhone(phone) != null) throw HttpError(409, "این شماره قبلاً ثبت‌نام کرده است")
            val until = state.verifiedPhones[phone]
            if (until == null || !until.isAfter(now())) throw HttpError(422, "ابتدا شماره را با کد تایید تایید کنید")
            val password = req.requireStr("password")
            if (password.length < 8) throw HttpError(422, "رمز عبور باید حداقل ۸ نویسه باشد")
            val known = data.list("securityQuestions").map { it.getValue("question").jsonPrimitive.content }
            val q1 = req.requireStr("question1"); val q2 = req.requireStr("question2")
            if (q1 !in known || q2 !in known || q1 == q2) throw HttpError(422, "دو سوال امنیتی متفاوت از فهرست انتخاب کنید")
            val user = User(state.nextId("user"), phone, req.requireStr("firstName"), req.requireStr("lastName"), state.hash(password),
                mapOf(q1 to req.requireStr("answer1"), q2 to req.requireStr("answer2")), now())
            state.users += user
            state.verifiedPhones.remove(phone)
            println("[app] registered user ${user.id} ($phone)")
            ok(jobj("token" to newSession(user, req)), "ثبت‌نام انجام شد")
        }
        on("POST", "/auth/reset-password") { req ->
            val p = auth(req)
            val password = req.requireStr("password")
            if (password.length < 8) throw HttpError(422, "رمز عبور باید حداقل ۸ نویسه باشد")
            p.user.passwordHash = state.hash(password)
            okUnit("رمز عبور تغییر کرد")
        }
        on("GET", "/auth/me") { req ->
            val p = auth(req)
            ok(jobj("id" to p.user.id, "fullName" to p.user.fullName, "phone" to p.user.phone,
                "isImpersonation" to (p.impersonation != null), "impersonatorAdminId" to p.impersonation?.let { 1 }))
        }
        on("POST", "/auth/logout") { req ->
            val p = auth(req)
            p.session?.revoked = true
            p.impersonation?.ended = true
            okUnit("خروج انجام شد")
        }
        on("GET", "/auth/sessions") { req ->
            val p = auth(req)
            val at = now()
            ok(state.sessions.filter { it.userId == p.user.id && !it.revoked && it.expiresAt.isAfter(at) }.map { s ->
                jobj("id" to s.id, "platform" to s.platform, "appVersion" to s.appVersion, "deviceName" to s.deviceName,
                    "deviceId" to s.deviceId, "ipAddress" to s.ipAddress, "isCurrent" to (s === p.session),
                    "createdAt" to iso(s.createdAt), "lastAccessedAt" to iso(s.lastAccessedAt), "expiresAt" to iso(s.expiresAt))
            })
        }
        on("DELETE", "/auth/sessions/{id}") { req ->
            val p = auth(req)
            val id = req.intParam(0)
            val s = state.sessions.firstOrNull { it.id == id && it.userId == p.user.id && !it.revoked } ?: throw HttpError(404, "نشست یافت نشد")
            s.revoked = true
            okUnit("نشست لغو شد")
        }
        on("GET", "/auth/free-trial-status") { req ->
            auth(req)
            val uniqueId = req.q("uniqueId")?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(422, "شناسه دستگاه الزامی است")
            val usedAt = state.freeTrialsUsed[uniqueId]
            ok(jobj("isFreeTrialUsed" to (usedAt != null), "usedAt" to iso(usedAt), "canOfferFreeTrial" to (usedAt == null),
                "isPreRegistered" to false))
        }
        on("GET", "/auth/subscriptions") { req ->
            val p = auth(req)
            ok(state.devicesOf(p.user.id).map { d ->
                val days = daysRemaining(d.subscriptionEndsAt)
                jobj("device_id" to d.id, "device_name" to d.name, "imei" to d.uniqueId, "phone" to d.phone, "model" to d.model,
                    "is_active" to (days > 0), "subscription_start_at" to iso(d.subscriptionStartAt),
                    "subscription_end_at" to iso(d.subscriptionEndsAt), "granted_days" to d.grantedDays, "days_remaining" to days)
            })
        }
        on("GET", "/traccar-token") { req ->
            val p = auth(req)
            if (req.q("force") == "true" || p.user.traccarToken == null) p.user.traccarToken = state.newToken()
            ok(jobj("traccarToken" to p.user.traccarToken))
        }
        on("PUT", "/push-token") { req ->
            val p = auth(req)
            val token = req.requireStr("token")
            p.user.pushTokens += token
            p.session?.pushToken = token
            p.session?.let { it.pushTokenRegistrations++ }
            println("[app] push token stored for user ${p.user.id}")
            okUnit("توکن اعلان ثبت شد")
        }
        on("GET", "/notification-event-preferences") { req -> ok(preferencesJson(auth(req).user)) }
        on("PUT", "/notification-event-preferences") { req ->
            val p = auth(req)
            val keys = data.list("notificationEvents").map { it.getValue("eventKey").jsonPrimitive.content }.toSet()
            val items = (req.json["preferences"] as? JsonArray)?.map { it.jsonObject } ?: throw HttpError(422, "فهرست preferences الزامی است")
            val updates = items.map { item ->
                val key = item["eventKey"]?.jsonPrimitive?.content ?: throw HttpError(422, "eventKey الزامی است")
                if (key !in keys) throw HttpError(422, "رویداد ناشناخته: $key")
                key to (item["enabled"]?.jsonPrimitive?.booleanOrNull ?: throw HttpError(422, "enabled الزامی است"))
            }
            p.user.eventPreferences.putAll(updates)
            ok(preferencesJson(p.user), "تنظیمات اعلان ذخیره شد")
        }

        // ---- devices ----
        on("GET", "/devices") { req -> ok(state.devicesOf(auth(req).user.id).map { deviceJson(it) }) }
        on("POST", "/devices") { req ->
            val p = auth(req)
            val name = req.requireStr("name")
            val uniqueId = req.requireStr("uniqueId")
            if (!Regex("^[0-9A-Za-z]{4,32}$").matches(uniqueId)) throw HttpError(422, "شناسه دستگاه معتبر نیست")
            val phone = normalizePhone(req.str("phone"))
            if (phone == p.user.phone) throw HttpError(422, "شماره سیم‌کارت ردیاب نباید با شماره شما یکی باشد")
            val model = req.requireStr("model")
            if (data.model(model) == null) throw HttpError(422, "مدل دستگاه ناشناخته است: $model")
            if (state.deviceByUniqueId(uniqueId) != null) throw HttpError(409, "این دستگاه قبلاً ثبت شده است")
            val at = now()
            val d = Device(state.nextId("device"), p.user.id, name, uniqueId, phone, model, at)
            if (uniqueId !in state.freeTrialsUsed && settings.freeTrialDays > 0) {
                state.freeTrialsUsed[uniqueId] = at
                d.isFreeTrial = true
                d.grantedDays = settings.freeTrialDays
                d.subscriptionStartAt = at
                d.subscriptionEndsAt = at.plus(Duration.ofDays(settings.freeTrialDays.toLong()))
            }
            state.devices += d
            println("[app] device ${d.id} ($uniqueId, $model) added for user ${p.user.id}")
            ok(deviceJson(d), "دستگاه اضافه شد")
        }
        on("PUT", "/devices/{id}") { req ->
            val d = ownDevice(auth(req), req.intParam(0))
            d.phone = normalizePhone(req.str("phone"))
            ok(deviceJson(d), "شماره سیم‌کارت تغییر کرد")
        }
        on("DELETE", "/devices/{id}") { req ->
            val d = ownDevice(auth(req), req.intParam(0))
            state.devices.remove(d)
            state.positions.removeAll { it.deviceId == d.id }
            state.events.removeAll { it.deviceId == d.id }
            state.geofences.removeAll { it.deviceId == d.id }
            okUnit("دستگاه حذف شد")
        }
        on("POST", "/devices/{id}/init-complete") { req ->
            val d = ownDevice(auth(req), req.intParam(0))
            if (d.initCompletedAt == null) d.initCompletedAt = now()
            ok(jobj("initCompletedAt" to iso(d.initCompletedAt)), "راه‌اندازی دستگاه ثبت شد")
        }
        on("GET", "/devices/{id}/command-state") { req ->
            ok(jobj("commandState" to ownDevice(auth(req), req.intParam(0)).commandState))
        }
        on("PUT", "/devices/{id}/command-state") { req ->
            val d = ownDevice(auth(req), req.intParam(0))
            d.commandState = JsonObject(defaultCommandState() + req.json)
            ok(jobj("commandState" to d.commandState), "وضعیت فرمان‌ها ذخیره شد")
        }
        on("POST", "/devices/{id}/commands") { req ->
            val p = auth(req)
            val d = ownDevice(p, req.intParam(0))
            val code = req.requireStr("code")
            val variant = req.str("variantKey") ?: "default"
            val params = (req.json["params"] as? JsonObject)?.mapValues { (it.value as? JsonPrimitive)?.content.orEmpty() }.orEmpty()
            val model = data.model(d.model) ?: throw HttpError(422, "مدل دستگاه یافت نشد")
            val def = (model.objects("commands") + model.objects("initCommands")).firstOrNull { it["code"]?.jsonPrimitive?.content == code }
                ?: throw HttpError(422, "فرمان $code برای این مدل تعریف نشده است")
            val steps = def.objects("steps")
            val step = steps.firstOrNull { it["variantKey"]?.jsonPrimitive?.content == variant }
                ?: steps.firstOrNull().takeIf { variant == "default" } ?: throw HttpError(422, "حالت $variant برای فرمان $code وجود ندارد")
            if (code == "GEOFENCE") {
                state.geofences.removeAll { it.deviceId == d.id }
                if (variant != "off") {
                    val (t, l, b, r) = listOf("top_left_lat", "top_left_lng", "bottom_right_lat", "bottom_right_lng")
                        .map { params[it]?.toDoubleOrNull() ?: throw HttpError(422, "پارامتر $it الزامی است") }
                    state.geofences += Geofence(state.nextId("geofence"), d.id, "محدوده ${d.name}",
                        "POLYGON (($t $l, $t $r, $b $r, $b $l, $t $l))")
                }
            }
            if (!state.isOnline(d)) {
                throw HttpError(422, "دستگاه به سرور متصل نیست؛ فرمان را با پیامک بفرستید", jobj("delivery" to "sms"))
            }
            val text = resolveTemplate(step.getValue("smsTemplate").jsonPrimitive.content, model, p.user, params)
            val cmd = TraccarCommand(state.nextId("command"), d.id, "custom", jobj("data" to text), now(), queued = false)
            state.traccarCommands += cmd
            println("[traccar] command ${cmd.id} to device ${d.id} ($code/$variant): $text")
            ok(jobj("delivery" to "traccar", "type" to "custom", "data" to text, "traccarCommandId" to cmd.id), "فرمان از طریق سرور ارسال شد")
        }

        // ---- GPS model catalog ----
        on("GET", "/gps-devices") { req ->
            auth(req)
            ok(data.models.map { m -> JsonObject(m.filterKeys { it !in setOf("commands", "initCommands", "dnsServerAddress") }) }
                .sortedBy { it["sortOrder"]?.jsonPrimitive?.intOrNull ?: 0 })
        }
        on("GET", "/gps-devices/{slug}") { req ->
            auth(req)
            ok(data.model(req.pathParams[0]) ?: throw HttpError(404, "مدل دستگاه یافت نشد"))
        }

        // ---- plans and purchases ----
        on("GET", "/subscription-plans") { req -> auth(req); ok(data.list("plans")) }
        on("POST", "/devices/{id}/purchases") { req ->
            val p = auth(req)
            val d = ownDevice(p, req.intParam(0))
            val planId = req.json["plan_id"]?.jsonPrimitive?.intOrNull ?: throw HttpError(422, "plan_id الزامی است")
            val plan = data.list("plans").firstOrNull { it["id"]?.jsonPrimitive?.intOrNull == planId } ?: throw HttpError(404, "طرح اشتراک یافت نشد")
            var tn: String
            do tn = "TN" + state.randomDigits(10) while (state.purchases.any { it.trackingNumber == tn })
            val purchase = Purchase(tn, p.user.id, d.id, planId, plan.getValue("final_price").jsonPrimitive.longOrNull ?: 0,
                plan.getValue("duration_days").jsonPrimitive.intOrNull ?: 0, daysRemaining(d.subscriptionEndsAt) > 0, now())
            state.purchases += purchase
            ok(jobj("tracking_number" to tn, "amount" to purchase.amount, "days_added" to purchase.daysAdded,
                "redirect_url" to "http://127.0.0.1:$port/pay/$tn", "was_extension" to purchase.wasExtension), "خرید ایجاد شد")
        }
        on("GET", "/purchases/{trackingNumber}/status") { req ->
            val p = auth(req)
            val pu = state.purchases.firstOrNull { it.trackingNumber == req.pathParams[0] && it.userId == p.user.id }
                ?: throw HttpError(404, "خرید یافت نشد")
            val d = state.devices.firstOrNull { it.id == pu.deviceId }
            println("[payment-gateway] status of ${pu.trackingNumber}: ${pu.status}")
            ok(jobj("status" to pu.status,
                "subscription_start_at" to (iso(pu.subscriptionStartAt ?: d?.subscriptionStartAt) ?: ""),
                "subscription_end_at" to (iso(pu.subscriptionEndAt ?: d?.subscriptionEndsAt) ?: ""),
                "subscription_days_remaining" to daysRemaining(d?.subscriptionEndsAt), "was_extension" to pu.wasExtension))
        }
        on("GET", "/pay/{trackingNumber}") { req ->
            val pu = state.purchases.firstOrNull { it.trackingNumber == req.pathParams[0] } ?: throw HttpError(404, "خرید یافت نشد")
            Reply(200, "<!doctype html><html dir=\"rtl\"><meta charset=\"utf-8\"><body><h3>درگاه پرداخت آزمایشی</h3>" +
                "<p>خرید ${pu.trackingNumber} به مبلغ ${pu.amount} ریال. این درگاه پرداختی انجام نمی‌دهد؛ وضعیت: ${pu.status}</p>" +
                "<p>Payment gateway stand-in: no payment is taken here.</p></body></html>", "text/html; charset=utf-8")
        }

        // ---- content ----
        on("GET", "/tutorials") { req ->
            auth(req)
            ok(data.list("tutorials").map { t ->
                jobj("id" to t["id"], "title" to t["title"], "description" to t["description"], "thumbnailResId" to null, "video" to t["video"])
            })
        }
        on("GET", "/tutorials/{id}") { req ->
            auth(req)
            val t = data.list("tutorials").firstOrNull { it["id"]?.jsonPrimitive?.intOrNull == req.intParam(0) } ?: throw HttpError(404, "آموزش یافت نشد")
            ok(jobj("id" to t["id"], "title" to t["title"], "bodyHtml" to t["bodyHtml"], "action" to t["action"]))
        }
        on("GET", "/screen-messages") { req -> auth(req); ok(jobj("messages" to data.list("screenMessages"))) }
        on("GET", "/map-config") { ok(state.mapConfig ?: data.obj("mapConfig")) }
        on("GET", "/app-update") { req ->
            val current = req.q("versionCode")?.toIntOrNull() ?: throw HttpError(400, "versionCode الزامی است")
            val u = data.obj("appUpdate")
            val latest = settings.latestVersionCode ?: u["latestVersionCode"]?.jsonPrimitive?.intOrNull ?: 1
            val min = settings.minVersionCode ?: u["minVersionCode"]?.jsonPrimitive?.intOrNull ?: 1
            ok(jobj("update_available" to (current < latest), "version_code" to latest, "version_name" to u["versionName"],
                "changelog" to (u["changelog"] ?: JsonArray(emptyList())), "is_force_update" to (current < min),
                "download_links" to listOf(jobj("market" to "direct", "url" to "http://127.0.0.1:$port/download/app.apk"))))
        }

        // ---- admin and impersonation ----
        on("POST", "/admin/auth/login") { req ->
            val email = req.str("email")?.trim().orEmpty()
            if (!email.equals(settings.adminEmail, ignoreCase = true) || req.str("password") != settings.adminPassword) {
                throw HttpError(422, "ایمیل یا رمز عبور مدیر اشتباه است")
            }
            val token = state.newToken().also { state.adminTokens += it }
            ok(jobj("token" to token, "admin" to jobj("id" to 1, "name" to settings.adminName, "email" to settings.adminEmail)))
        }
        on("GET", "/admin/app-users") { req ->
            admin(req)
            val search = req.q("search")?.trim().orEmpty()
            val page = (req.q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val perPage = 20
            val found = state.users.filter { search.isEmpty() || it.fullName.contains(search, true) || it.phone.contains(search) }
            ok(jobj("items" to found.drop((page - 1) * perPage).take(perPage).map { appUserJson(it) },
                "pagination" to jobj("currentPage" to page, "lastPage" to maxOf(1, (found.size + perPage - 1) / perPage),
                    "perPage" to perPage, "total" to found.size)))
        }
        on("POST", "/admin/impersonate/{appUserId}") { req ->
            val adminToken = admin(req)
            val user = state.user(req.intParam(0)) ?: throw HttpError(404, "کاربر یافت نشد")
            val imp = Impersonation(state.newToken(), adminToken, user.id, now().plusSeconds(settings.impersonationMinutes * 60L))
            state.impersonations += imp
            println("[app] admin impersonates user ${user.id}")
            ok(jobj("impersonationToken" to imp.token, "expiresInMinutes" to settings.impersonationMinutes, "user" to appUserJson(user)))
        }
        on("POST", "/auth/impersonation/leave") { req ->
            val imp = auth(req).impersonation ?: throw HttpError(400, "این نشست جانشینی نیست")
            imp.ended = true
            okUnit("از حالت جانشینی خارج شدید")
        }
        on("POST", "/admin/auth/logout") { req ->
            val token = admin(req)
            state.adminTokens.remove(token)
            state.impersonations.filter { it.adminToken == token }.forEach { it.ended = true }
            okUnit("خروج مدیر انجام شد")
        }
    }
}
