/*
 * Sends tracker setup commands as SMS and checks the tracker's replies, folding send and reply
 * results into one StepOutcome. A command's steps are first all sent in order through sendStep,
 * which stops at the first send failure. Then the replies for the non-skippable steps are awaited
 * together, either through a dispatcher keyed by waiter id or by filtering the incoming SMS flow
 * for the tracker's number. Skippable steps are sent but never awaited.
 */
package com.norreza.app.managedevices.data.domain

import com.norreza.app.common.Either
import com.norreza.app.common.ErrorModel
import com.norreza.app.data.model.GpsCommandStep
import com.norreza.app.data.sms.SmsReplyMatcher
import com.norreza.app.data.sms.SmsTemplateContext
import com.norreza.app.data.sms.SmsTemplateResolver
import com.norreza.app.sms.SmsHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

class InitSequenceRunner(
    private val smsHandler: SmsHandler,
    private val templateResolver: SmsTemplateResolver,
) {
    /**
     * Result of one send. SmsNotSupported is kept apart from Failed so callers can tell the device
     * cannot send SMS at all.
     */
    sealed class SendOutcome {
        data object Success : SendOutcome()
        data object SmsNotSupported : SendOutcome()
        data class Failed(val message: String) : SendOutcome()
    }

    sealed class ReplyOutcome {
        data object Success : ReplyOutcome()
        data class Mismatch(val reply: String) : ReplyOutcome()
        data object Timeout : ReplyOutcome()
    }

    /**
     * Merges SendOutcome and ReplyOutcome so each step or command returns one value.
     */
    sealed class StepOutcome {
        data object Success : StepOutcome()
        data object SmsNotSupported : StepOutcome()
        data class SendFailed(val message: String) : StepOutcome()
        data object ReplyTimeout : StepOutcome()
        data class ReplyMismatch(val reply: String) : StepOutcome()
    }

    suspend fun sendStep(
        trackerSim: String,
        step: GpsCommandStep,
        context: SmsTemplateContext,
    ): SendOutcome {
        // The template is filled from the context before sending, so the same step can yield
        // different text per tracker.
        val text = templateResolver.resolve(step.smsTemplate, context)
        return when (val either = smsHandler.sendSms(trackerSim, text)) {
            is Either.Success -> SendOutcome.Success
            is Either.Failure -> {
                // Any ErrorModel other than Message or Exception gives an empty message, which
                // ends up as "send failed".
                val message = when (val error = either.error) {
                    is ErrorModel.Message -> error.message
                    is ErrorModel.Exception -> error.exception.message.orEmpty()
                    else -> ""
                }
                // The check is a case-insensitive substring match, so "SMS Not Supported on
                // device" also counts as SmsNotSupported.
                if (message.contains("not supported", ignoreCase = true)) SendOutcome.SmsNotSupported
                else SendOutcome.Failed(message.ifBlank { "send failed" })
            }
        }
    }

    suspend fun awaitReplyViaFlow(
        trackerSim: String,
        step: GpsCommandStep,
        timeoutMs: Long = REPLY_TIMEOUT_MS,
    ): ReplyOutcome {
        // Incoming SMS whose body does not match the step are skipped, and waiting goes on until a
        // match arrives. If nothing matches within timeoutMs, withTimeoutOrNull gives null, which
        // becomes Timeout.
        val matched = withTimeoutOrNull(timeoutMs) {
            smsHandler.incomingSms(trackerSim)
                .first { SmsReplyMatcher.matches(it.body, step) }
        }
        return if (matched != null && SmsReplyMatcher.matches(matched.body, step)) {
            ReplyOutcome.Success
        } else if (matched != null) {
            ReplyOutcome.Mismatch(matched.body)
        } else {
            ReplyOutcome.Timeout
        }
    }

    suspend fun awaitReplyViaDispatcher(
        dispatcher: InitSmsReplyDispatcher,
        waiterId: String,
        step: GpsCommandStep,
        timeoutMs: Long = REPLY_TIMEOUT_MS,
    ): ReplyOutcome = dispatcher.awaitReply(waiterId, step, timeoutMs)

    /**
     * A dispatcher is used only when both dispatcher and waiterId are given. Otherwise the
     * incoming SMS flow is read directly.
     */
    suspend fun executeStep(
        trackerSim: String,
        step: GpsCommandStep,
        context: SmsTemplateContext,
        dispatcher: InitSmsReplyDispatcher? = null,
        waiterId: String? = null,
    ): StepOutcome {
        when (val sent = sendStep(trackerSim, step, context)) {
            is SendOutcome.SmsNotSupported -> return StepOutcome.SmsNotSupported
            is SendOutcome.Failed -> return StepOutcome.SendFailed(sent.message)
            SendOutcome.Success -> Unit
        }
        // A skippable step counts as done as soon as it is sent.
        if (step.skippable) return StepOutcome.Success
        val reply = if (dispatcher != null && waiterId != null) {
            awaitReplyViaDispatcher(dispatcher, waiterId, step)
        } else {
            awaitReplyViaFlow(trackerSim, step)
        }
        return when (reply) {
            ReplyOutcome.Success -> StepOutcome.Success
            ReplyOutcome.Timeout -> StepOutcome.ReplyTimeout
            is ReplyOutcome.Mismatch -> StepOutcome.ReplyMismatch(reply.reply)
        }
    }

    /** شلیک همهٔ دستورهای صف بدون انتظار ریپلای */
    suspend fun sendCommand(
        trackerSim: String,
        command: InitCommandPlan,
        context: SmsTemplateContext,
    ): StepOutcome {
        // Steps are sent one by one in list order. When a send fails, the steps before it stay
        // sent and the rest are not sent.
        for (step in command.steps) {
            when (val sent = sendStep(trackerSim, step, context)) {
                SendOutcome.Success -> Unit
                is SendOutcome.SmsNotSupported -> return StepOutcome.SmsNotSupported
                is SendOutcome.Failed -> return StepOutcome.SendFailed(sent.message)
            }
        }
        return StepOutcome.Success
    }

    /**
     * انتظار یکجای ریپلای‌های نوبت برای همهٔ دستورهای صف.
     * waiterId = commandIndex-stepIndex
     */
    suspend fun awaitCommandReplies(
        command: InitCommandPlan,
        dispatcher: InitSmsReplyDispatcher,
    ): StepOutcome {
        // Every step's waiter is registered at once, so a reply to a later step that comes first
        // is not lost. Each gets its own full timeout; the first timeout or mismatch in step order
        // ends the command.
        val replies = coroutineScope {
            // stepIndex is the position in the full step list, skippable steps included. For
            // example, with commandIndex 2 and steps [skippable, normal], the only waiter id is
            // "2-1".
            command.steps.mapIndexedNotNull { stepIndex, step ->
                if (step.skippable) return@mapIndexedNotNull null
                val waiterId = "${command.commandIndex}-$stepIndex"
                // UNDISPATCHED runs each waiter at once up to its first suspension, before the
                // next waiter is created.
                async(start = CoroutineStart.UNDISPATCHED) {
                    awaitReplyViaDispatcher(dispatcher, waiterId, step)
                }
            }.awaitAll()
        }
        // Replies are checked in step order, not in arrival order. Because the waits run
        // concurrently, the whole wait lasts about as long as the longest single wait.
        for (reply in replies) {
            when (reply) {
                ReplyOutcome.Success -> Unit
                ReplyOutcome.Timeout -> return StepOutcome.ReplyTimeout
                is ReplyOutcome.Mismatch -> return StepOutcome.ReplyMismatch(reply.reply)
            }
        }
        return StepOutcome.Success
    }

    /** ارسال + انتظار ریپلای در هم */
    suspend fun executeCommand(
        trackerSim: String,
        command: InitCommandPlan,
        context: SmsTemplateContext,
        dispatcher: InitSmsReplyDispatcher? = null,
    ): StepOutcome {
        val send = sendCommand(trackerSim, command, context)
        if (send != StepOutcome.Success) return send
        // This is also true for a command with no steps, which then succeeds without waiting.
        if (command.steps.all { it.skippable }) return StepOutcome.Success
        // With a dispatcher, replies are matched by waiter id rather than by reading the SMS flow
        // here.
        if (dispatcher != null) return awaitCommandReplies(command, dispatcher)
        // All replies are awaited at once, so a reply to a later step that comes first is not
        // skipped.
        val replies = coroutineScope {
            // Each non-skippable step gets its own flow collector and its own full timeout.
            command.steps.filterNot { it.skippable }
                .map { step ->
                    async(start = CoroutineStart.UNDISPATCHED) { awaitReplyViaFlow(trackerSim, step) }
                }
                .awaitAll()
        }
        for (reply in replies) {
            when (reply) {
                ReplyOutcome.Success -> Unit
                ReplyOutcome.Timeout -> return StepOutcome.ReplyTimeout
                is ReplyOutcome.Mismatch -> return StepOutcome.ReplyMismatch(reply.reply)
            }
        }
        return StepOutcome.Success
    }

    companion object {
        /**
         * Default time to wait for each step's reply, in milliseconds (90 seconds).
         */
        const val REPLY_TIMEOUT_MS = 90_000L
    }
}
