package com.norreza.app.firebase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate

// فقط یک لینک معلق نگه داشته می‌شود؛ مقدار جدید مقدار قبلی را جایگزین می‌کند.
class PendingPushNotificationActionStore {
    private val _pending = MutableStateFlow<PushNotificationLink?>(null)
    val pending: StateFlow<PushNotificationLink?> = _pending.asStateFlow()

    fun setPending(link: PushNotificationLink) {
        _pending.value = link
    }

    fun clear() {
        _pending.value = null
    }

    // لینک معلق را به‌صورت atomic برمی‌گرداند و پاک می‌کند.
    fun consume(): PushNotificationLink? {
        // Read and clear happen in one atomic step, so two callers never both receive the same
        // link.
        return _pending.getAndUpdate { null }
    }
}
