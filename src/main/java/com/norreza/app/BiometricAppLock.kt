package com.norreza.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norreza.app.biometric.BiometricAuthController
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.generated.resources.Res
import com.norreza.app.generated.resources.biometric_lock_cancel
import com.norreza.app.generated.resources.biometric_lock_retry
import com.norreza.app.generated.resources.biometric_lock_subtitle
import com.norreza.app.generated.resources.biometric_lock_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * With the lock on and a user logged in, [content] is shown only after a successful biometric
 * prompt. The app starts locked and locks again on each return to the foreground, unless that
 * return is from a prompt that just succeeded.
 */
@Composable
fun BiometricAppLock(
    isLoggedIn: Boolean,
    lockEnabled: Boolean,
    content: @Composable () -> Unit,
) {
    val controller = koinInject<BiometricAuthController>()
    val lockActive = isLoggedIn && lockEnabled
    var isLocked by rememberSaveable { mutableStateOf(true) }
    val title = stringResource(Res.string.biometric_lock_title)
    val subtitle = stringResource(Res.string.biometric_lock_subtitle)
    val cancel = stringResource(Res.string.biometric_lock_cancel)
    // A failed or cancelled prompt keeps the app locked; the retry button asks again.
    val requestUnlock = {
        controller.requestAuth(
            title = title,
            subtitle = subtitle,
            negativeButtonText = cancel,
            // The lock was on while its own prompt showed, so no return from it is to be skipped.
            onSuccess = { controller.consumeAppLockSuppression(); isLocked = false },
        )
    }

    // Turning the lock on in settings follows a successful prompt, so it does not lock at once;
    // checked before the lock is drawn, so the content stays and no second prompt opens.
    if (lockActive && isLocked && controller.consumeAppLockSuppression()) isLocked = false

    val lifecycleOwner = LocalLifecycleOwner.current
    val currentLockActive by rememberUpdatedState(lockActive)
    DisposableEffect(lifecycleOwner) {
        // The ON_START replayed while the observer is added (first start, recreation) is skipped;
        // only a later start is a return to the foreground.
        var attached = false
        val observer = LifecycleEventObserver { _, event ->
            if (attached && event == Lifecycle.Event.ON_START && currentLockActive &&
                !controller.consumeAppLockSuppression()
            ) {
                isLocked = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        attached = true
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    if (!lockActive || !isLocked) {
        content()
        return
    }

    LaunchedEffect(Unit) { requestUnlock() }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            XText(title, style = MaterialTheme.typography.titleMedium)
            XText(subtitle, style = MaterialTheme.typography.bodySmall)
            XButton(onClick = requestUnlock) {
                XText(stringResource(Res.string.biometric_lock_retry))
            }
        }
    }
}
