package com.norreza.app.managedevices.data.domain

import com.norreza.app.data.model.GpsCommandStep
import com.norreza.app.data.sms.SmsReplyMatcher
import com.norreza.app.sms.SmsHandler
import com.norreza.app.sms.SmsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Routes incoming tracker SMS replies to the waiters registered by
 * [InitSequenceRunner].
 *
 * A waiter is registered in [pending] before its timeout countdown
 * starts, so the collector job running in parallel can fulfill it as
 * soon as a matching SMS arrives.
 *
 * **Matching.** [fulfillMatchingWaiter] walks the pending queue and
 * assigns each incoming SMS body to the first queue entry whose step
 * matchers accept it ([SmsReplyMatcher.matches]).
 */
class InitSmsReplyDispatcher(private val smsHandler: SmsHandler) {

    private data class PendingReply(
        val step: GpsCommandStep,
        val deferred: kotlinx.coroutines.CompletableDeferred<SmsMessage>,
    )

    private val mutex = Mutex()
    /**
     * Registering an existing waiterId replaces the earlier waiter's entry.
     */
    private val pending = LinkedHashMap<String, PendingReply>()
    private var collectorJob: Job? = null

    /**
     * Start a collector job for the given tracker SIM. Calling it again
     * cancels the previous collector and starts a new one.
     */
    fun startSession(scope: CoroutineScope, trackerSim: String) {
        // Stopping first also cancels waiters left from the previous session.
        stopSession()
        collectorJob = scope.launch {
            smsHandler.incomingSms(trackerSim).collect { msg ->
                fulfillMatchingWaiter(msg)
            }
        }
    }

    /**
     * Tear down the session. Cancels the collector and any pending
     * waiters that are not yet completed, then clears the queue. Safe
     * to call multiple times.
     */
    fun stopSession() {
        collectorJob?.cancel()
        collectorJob = null
        // Waiters still suspended in awaitReply see their deferred cancelled. They end by
        // cancellation rather than with a Timeout outcome.
        pending.values.forEach {
            if (!it.deferred.isCompleted) it.deferred.cancel()
        }
        pending.clear()
    }

    /**
     * Suspend until an SMS that matches [step]'s matchers lands OR
     * [timeoutMs] fires. Registers the waiter BEFORE the timeout
     * countdown so a fast tracker reply is never lost.
     *
     * @param waiterId key under which the waiter is registered.
     */
    suspend fun awaitReply(
        waiterId: String,
        step: GpsCommandStep,
        timeoutMs: Long = InitSequenceRunner.REPLY_TIMEOUT_MS,
    ): InitSequenceRunner.ReplyOutcome {
        val d = kotlinx.coroutines.CompletableDeferred<SmsMessage>()
        mutex.withLock { pending[waiterId] = PendingReply(step, d) }
        val sms = try {
            withTimeoutOrNull(timeoutMs) { d.await() }
        } finally {
            // Runs on timeout and on cancellation, so an abandoned waiter never receives a later
            // SMS.
            mutex.withLock { pending.remove(waiterId) }
        }
        return when {
            sms == null -> InitSequenceRunner.ReplyOutcome.Timeout
            SmsReplyMatcher.matches(sms.body, step) -> InitSequenceRunner.ReplyOutcome.Success
            else -> InitSequenceRunner.ReplyOutcome.Mismatch(sms.body)
        }
    }

    /**
     * Resolve the first waiter whose step's matchers accept [message].
     * Tolerant if the queue is empty or no entry matches.
     */
    internal suspend fun fulfillMatchingWaiter(message: SmsMessage) {
        // Lookup and removal take the lock separately, so the waiter may time out in between. The
        // second section re-checks and drops the message if the entry is already gone.
        val waiterId = mutex.withLock {
            pending.entries
                .firstOrNull { SmsReplyMatcher.matches(message.body, it.value.step) }
                ?.key
        } ?: return
        mutex.withLock {
            // Removing before completing lets each message complete at most one waiter. Because
            // LinkedHashMap keeps insertion order, the earliest-registered match wins.
            val reply = pending.remove(waiterId) ?: return
            reply.deferred.complete(message)
        }
    }
}
