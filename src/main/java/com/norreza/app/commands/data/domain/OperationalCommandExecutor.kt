/*
 * Runs a catalog-defined tracker command for one device, trying server delivery before falling
 * back to SMS. execute checks the device SIM and picks the command definition and step from the
 * catalog. For location requests it first returns the newest stored position. Otherwise it asks
 * the panel data source to deliver the command over GPRS, and if that fails, or a location poll
 * finds nothing, it resolves the step's SMS template and texts the tracker SIM, with
 * AUTHORIZE_ADMIN taking its own route that may send one SMS per phone. Position reads refresh the
 * Traccar token first, and reply waits listen to incoming SMS for up to 90 seconds.
 */
package com.norreza.app.commands.data.domain

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.datasource.DeviceCommandsRemoteDataSource
import com.norreza.app.data.datasource.TraccarRemoteDataSource
import com.norreza.app.data.model.DeviceCommandSendOutcome
import com.norreza.app.data.model.DeviceCommandSendRequest
import com.norreza.app.data.model.GpsCommandDefinition
import com.norreza.app.data.model.GpsCommandStep
import com.norreza.app.data.model.GpsDeviceCatalogResponse
import com.norreza.app.data.model.traccar.TraccarPositionResponse
import com.norreza.app.data.sms.SmsReplyMatcher
import com.norreza.app.data.sms.SmsTemplateContext
import com.norreza.app.data.sms.SmsTemplateResolver
import com.norreza.app.data.token.TraccarTokenRefresher
import com.norreza.app.sms.SmsHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class OperationalCommandExecutor(
    private val traccarRemoteDataSource: TraccarRemoteDataSource,
    private val deviceCommandsRemoteDataSource: DeviceCommandsRemoteDataSource,
    private val traccarTokenRefresher: TraccarTokenRefresher,
    private val smsHandler: SmsHandler,
    private val templateResolver: SmsTemplateResolver,
) {
    suspend fun execute(
        context: CommandExecutionContext,
        code: String,
        variantKey: String,
        params: Map<String, String> = emptyMap(),
        waitForSmsReply: Boolean = true,
    ): CommandExecutionResult {
        val catalog = context.catalog
        val device = context.device
        val traccarDeviceId = context.deviceId
        // Every path ends up either texting this number or waiting for its replies, so a missing
        // or blank phone fails before any network call.
        val trackerSim = device.phone?.trim().orEmpty()
        if (trackerSim.isBlank()) {
            return CommandExecutionResult.Failed("شماره سیم‌کارت دستگاه ثبت نشده است")
        }

        val definition = catalog.commands.firstOrNull { it.code == code }
            ?: return CommandExecutionResult.Failed("دستور برای این مدل پشتیبانی نمی‌شود")
        // Removal steps of AUTHORIZE_ADMIN are found through the catalog-aware resolver; every
        // other case uses findStep. A null step ends the call even for commands that could be
        // delivered without SMS.
        val step = if (code == "AUTHORIZE_ADMIN" && variantKey == "remove") {
            definition.resolveAuthorizeAdminRemoveStep(catalog)
        } else {
            findStep(definition, variantKey)
        }
            ?: return CommandExecutionResult.Failed("مرحله دستور یافت نشد")

        // A position already stored on the server answers the request at once; if none exists, the
        // command is still sent so the tracker reports a new fix.
        if (code == "REQUEST_LOCATION") {
            val serverResult = tryRequestLocationFromServer(traccarDeviceId)
            if (serverResult is CommandExecutionResult.Success) {
                return serverResult
            }
        }

        // Any outcome other than Success, including the "requires_sms" marker, falls through to
        // the SMS paths below rather than returning.
        val panelResult = tryPanelGprsDelivery(
            traccarDeviceId = traccarDeviceId,
            code = code,
            variantKey = variantKey,
            params = params,
        )
        if (panelResult is CommandExecutionResult.Success) {
            if (code != "REQUEST_LOCATION") {
                return if (waitForSmsReply) {
                    awaitIncomingSmsReply(trackerSim, step)
                } else {
                    CommandExecutionResult.Success()
                }
            }
            // Panel delivery of a location request only counts once a position can be read back;
            // if polling finds none, execution continues to the SMS fallback.
            pollLatestPosition(traccarDeviceId)?.let { payload ->
                return CommandExecutionResult.Success(payload)
            }
        }

        if (code == "AUTHORIZE_ADMIN") {
            return executeAuthorizeAdmin(
                context = context,
                commandDefinition = definition,
                step = step,
                variantKey = variantKey,
                params = params,
                trackerSim = trackerSim,
                waitForSmsReply = waitForSmsReply,
            )
        }

        // The default authorizedPhones comes from params["phones"] with blank entries dropped, or
        // the user's own phone.
        val templateContext = buildTemplateContext(context, context.catalog, params)
        val message = templateResolver.resolve(step.smsTemplate, templateContext)
        return sendViaSms(trackerSim, message, step, waitForSmsReply)
    }

    private suspend fun executeAuthorizeAdmin(
        context: CommandExecutionContext,
        commandDefinition: GpsCommandDefinition,
        step: GpsCommandStep,
        variantKey: String,
        params: Map<String, String>,
        trackerSim: String,
        waitForSmsReply: Boolean,
    ): CommandExecutionResult {
        if (variantKey == "remove") {
            // The step is resolved again here, so a null result is checked even though execute
            // already found one.
            val removeStep = commandDefinition.resolveAuthorizeAdminRemoveStep(context.catalog)
                ?: return CommandExecutionResult.Failed("مرحله دستور یافت نشد")
            // Only the first listed phone is used for removal. For example,
            // "09121234567,09351234567" removes only the first number.
            val targetMobile = resolveAuthorizedPhones(context, params).firstOrNull()?.trim().orEmpty()
            if (targetMobile.isBlank() || !isValidIranMobile(targetMobile)) {
                return CommandExecutionResult.Failed("شماره موبایل وارد شده معتبر نیست")
            }
            // Templates that remove by slot take the slot from params and get an empty phone list;
            // the others get the target number as both the single authorized phone and the user
            // mobile.
            val template = if (removeStep.usesAuthorizeAdminSlotIndexRemove()) {
                val slotIndex = params["slotIndex"]?.trim().orEmpty()
                if (slotIndex.isBlank()) {
                    return CommandExecutionResult.Failed("شماره موبایل وارد شده معتبر نیست")
                }
                val templateContext = buildTemplateContext(context, context.catalog, params, emptyList())
                templateResolver.resolve(removeStep.smsTemplate, templateContext)
            } else {
                val templateContext = buildTemplateContext(
                    context = context,
                    catalog = context.catalog,
                    params = params,
                    authorizedPhones = listOf(targetMobile),
                    userMobileOverride = targetMobile,
                )
                templateResolver.resolve(removeStep.smsTemplate, templateContext)
            }
            return sendViaSms(trackerSim, template, removeStep, waitForSmsReply)
        }

        // In multi-phone mode, slot positions are kept so each parsed entry stays at the index the
        // user entered it.
        val phones = resolveAuthorizedPhones(
            context = context,
            params = params,
            preserveSlotPositions = supportsMultiPhoneAuthorizeAdmin(commandDefinition, step.smsTemplate),
        )
        if (phones.isEmpty()) {
            return CommandExecutionResult.Failed("شماره موبایل وارد شده معتبر نیست")
        }

        // One SMS carries every phone, so a single send and reply wait covers the whole list.
        if (supportsMultiPhoneAuthorizeAdmin(commandDefinition, step.smsTemplate)) {
            val templateContext = buildTemplateContext(context, context.catalog, params, phones)
            val message = templateResolver.resolve(step.smsTemplate, templateContext)
            return sendViaSms(trackerSim, message, step, waitForSmsReply)
        }

        // Otherwise one SMS per phone is sent without waiting for replies, with a 3-second pause
        // between sends but none after the last. Three phones give two pauses, 6 seconds in all.
        // The first failed send returns at once, and later phones are not sent.
        phones.forEachIndexed { index, mobile ->
            val templateContext = buildTemplateContext(
                context = context,
                catalog = context.catalog,
                params = params,
                authorizedPhones = listOf(mobile),
                userMobileOverride = mobile,
            )
            val message = templateResolver.resolve(step.smsTemplate, templateContext)
            when (val outcome = sendViaSms(trackerSim, message, step, waitForReply = false)) {
                is CommandExecutionResult.Success -> {
                    if (index < phones.lastIndex) {
                        delay(AUTHORIZE_ADMIN_INTER_SMS_DELAY_MS)
                    }
                }

                is CommandExecutionResult.Failed -> return outcome
            }
        }
        // A single reply wait follows the last send, matched against the same step.
        return if (waitForSmsReply) {
            awaitIncomingSmsReply(trackerSim, step)
        } else {
            CommandExecutionResult.Success()
        }
    }

    /**
     * Example: a template containing {userMobileWith0} is single-phone unless it also contains
     * {FirstUserMobileWith0}; a template with neither placeholder is multi-phone only if the
     * command's params schema declares a phone_list field.
     */
    private fun supportsMultiPhoneAuthorizeAdmin(
        commandDefinition: GpsCommandDefinition,
        template: String,
    ): Boolean = template.contains("{FirstUserMobileWith0}") ||
        (!template.contains("{userMobileWithout0}") &&
            !template.contains("{userMobileWith0}") &&
            commandDefinition.paramsSchema.any { it.type == "phone_list" })

    private fun buildTemplateContext(
        context: CommandExecutionContext,
        catalog: GpsDeviceCatalogResponse,
        params: Map<String, String>,
        authorizedPhones: List<String> = resolveAuthorizedPhones(context, params),
        userMobileOverride: String? = null,
    ) = SmsTemplateContext(
        password = catalog.defaultPassword,
        dnsServerAddress = catalog.dnsServerAddress,
        userMobileWith0 = templateResolver.userMobileWith0(userMobileOverride ?: context.userPhone),
        params = params,
        authorizedPhones = authorizedPhones,
    )

    private suspend fun tryPanelGprsDelivery(
        traccarDeviceId: Int,
        code: String,
        variantKey: String,
        params: Map<String, String>,
    ): CommandExecutionResult {
        val request = DeviceCommandSendRequest(
            code = code,
            variantKey = variantKey,
            params = params,
        )
        // Maps the panel outcome to a result; only TraccarDelivered counts as Success, which is
        // what execute checks before skipping SMS.
        return when (val outcome = deviceCommandsRemoteDataSource.sendCommand(traccarDeviceId, request)) {
            DeviceCommandSendOutcome.TraccarDelivered -> CommandExecutionResult.Success()
            DeviceCommandSendOutcome.RequiresSms -> CommandExecutionResult.Failed("requires_sms")
            is DeviceCommandSendOutcome.Failed -> CommandExecutionResult.Failed(outcome.message)
        }
    }

    private suspend fun tryRequestLocationFromServer(
        deviceId: Int,
    ): CommandExecutionResult {
        val position = fetchLatestPosition(deviceId)
        return if (position != null) {
            CommandExecutionResult.Success(position)
        } else {
            CommandExecutionResult.Failed("موقعیت اخیر در دسترس نیست")
        }
    }

    private suspend fun pollLatestPosition(
        deviceId: Int,
    ): TraccarPositionResponse? {
        // Attempt 0 runs at once and each later attempt waits 2 seconds first, so 5 attempts add 8
        // seconds of delay on top of the fetch time. The loop returns on the first non-null
        // position.
        repeat(REQUEST_LOCATION_POLL_ATTEMPTS) { attempt ->
            if (attempt > 0) {
                delay(REQUEST_LOCATION_POLL_DELAY_MS)
            }
            fetchLatestPosition(deviceId)?.let { return it }
        }
        return null
    }

    private suspend fun fetchLatestPosition(
        deviceId: Int,
    ): TraccarPositionResponse? {
        // The token is refreshed without forcing before every position read, including each poll
        // attempt.
        ensureTraccarToken()
        // The newest fix wins by fixTime; an empty position list or a failed request both give
        // null.
        return when (val positionsResult = traccarRemoteDataSource.getPositions(deviceId)) {
            is Either.Success -> positionsResult.data.maxByOrNull { it.fixTime }
            is Either.Failure -> null
        }
    }

    private suspend fun sendViaSms(
        trackerSim: String,
        message: String,
        step: GpsCommandStep,
        waitForReply: Boolean,
    ): CommandExecutionResult {
        when (val sendResult = smsHandler.sendSms(trackerSim, message)) {
            is Either.Failure -> {
                val details = errorMessage(sendResult.error)
                // A case-insensitive "not supported" anywhere in the error text maps to a fixed
                // message; any other error keeps its text, or a fixed fallback when that text is
                // blank.
                return if (details.contains("not supported", ignoreCase = true)) {
                    CommandExecutionResult.Failed("ارسال پیامک در این دستگاه پشتیبانی نمی‌شود")
                } else {
                    CommandExecutionResult.Failed(details.ifBlank { "ارسال پیامک ناموفق بود" })
                }
            }

            is Either.Success -> {
                if (!waitForReply) {
                    return CommandExecutionResult.Success()
                }
                return awaitIncomingSmsReply(trackerSim, step)
            }
        }
    }

    private suspend fun awaitIncomingSmsReply(
        trackerSim: String,
        step: GpsCommandStep,
    ): CommandExecutionResult {
        // first skips incoming messages that do not match the step and suspends until one does, so
        // reply is null only when no matching SMS arrives within 90 seconds.
        val reply = withTimeoutOrNull(SMS_REPLY_TIMEOUT_MS) {
            smsHandler.incomingSms(trackerSim).first { SmsReplyMatcher.matches(it.body, step) }
        }
        return if (reply == null || !SmsReplyMatcher.matches(reply.body, step)) {
            if (reply == null) {
                CommandExecutionResult.Failed("پاسخ دستگاه دریافت نشد")
            } else {
                CommandExecutionResult.Failed("پاسخ دستگاه نامعتبر بود")
            }
        } else {
            CommandExecutionResult.Success()
        }
    }

    private suspend fun ensureTraccarToken() {
        traccarTokenRefresher.refresh(force = false)
    }

    /**
     * An exact variantKey match wins. For "default" with no step keyed "default", the first step
     * is used; any other unknown key gives null.
     */
    private fun findStep(
        definition: GpsCommandDefinition,
        variantKey: String,
    ): GpsCommandStep? = definition.steps.firstOrNull { it.variantKey == variantKey }
        ?: if (variantKey == "default") {
            definition.steps.firstOrNull { it.variantKey == "default" }
                ?: definition.steps.firstOrNull()
        } else {
            null
        }

    private fun resolveAuthorizedPhones(
        context: CommandExecutionContext,
        params: Map<String, String>,
        preserveSlotPositions: Boolean = false,
    ): List<String> {
        // The fallback is always computed from the user's phone and is used when "phones" is
        // absent, blank or, without slot preservation, empty after filtering.
        val fallback = templateResolver.userMobileWith0(context.userPhone)
        val raw = params["phones"]?.trim()
        if (raw.isNullOrBlank()) return listOf(fallback)
        // Entries are split on commas, trimmed and normalised in input order. Example: "0912...,
        // ,0935..." gives three entries; with preserveSlotPositions false, any blank ones are then
        // dropped.
        val parsed = raw.split(",").map { templateResolver.userMobileWith0(it.trim()) }
        return if (preserveSlotPositions) {
            parsed
        } else {
            parsed.filter { it.isNotBlank() }.ifEmpty { listOf(fallback) }
        }
    }

    // Iranian mobile numbers: 11 digits starting with "09".
    private fun isValidIranMobile(value: String): Boolean = value.length == 11 &&
        value.startsWith("09")

    /**
     * ErrorModel kinds other than Message and Exception, and exceptions without a message, give an
     * empty string, which sendViaSms replaces with its generic failure text.
     */
    private fun errorMessage(error: ErrorModel): String = when (error) {
        is ErrorModel.Message -> error.message
        is ErrorModel.Exception -> error.exception.message.orEmpty()
        else -> ""
    }

    companion object {
        /**
         * Upper bound for each wait on a tracker SMS reply.
         */
        private const val SMS_REPLY_TIMEOUT_MS = 90_000L
        /**
         * Gap between consecutive per-phone AUTHORIZE_ADMIN messages.
         */
        private const val AUTHORIZE_ADMIN_INTER_SMS_DELAY_MS = 3_000L
        private const val REQUEST_LOCATION_POLL_ATTEMPTS = 5
        private const val REQUEST_LOCATION_POLL_DELAY_MS = 2_000L
    }
}
