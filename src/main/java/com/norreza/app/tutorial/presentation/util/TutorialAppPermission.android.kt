package com.norreza.app.tutorial.presentation.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * وضعیت دسترسیِ اپ برای مقدارهای `"sms"` و `"draw_overlay"` و
 * `"battery_optimization"` و `"notifications"` و `"location"` را برمی‌گرداند؛
 * برای مقدار خالی یا null، `null` و برای مقدار ناشناخته، `false`.
 */
@Composable
fun rememberTutorialAppPermissionGranted(permissionValue: String?): Boolean? {
    // Null or blank means there is nothing to check, so callers get null; an unrecognised value
    // still reaches the check and yields false.
    if (permissionValue.isNullOrBlank()) return null
    val context = LocalContext.current
    // Keyed on the value so switching permissions recomputes at once instead of showing the old
    // result until the next resume.
    val granted = remember(permissionValue) {
        mutableStateOf(isTutorialAppPermissionGranted(context, permissionValue))
    }
    // در ON_RESUME دوباره چک می‌کنیم، چون این دسترسی‌ها ممکن است بیرون از اپ
    // (در تنظیمات سیستم) عوض شوند.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both: a new owner needs its own registration, and a new value must replace the
    // observer whose lambda captured the old one.
    DisposableEffect(lifecycleOwner, permissionValue) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                granted.value = isTutorialAppPermissionGranted(context, permissionValue)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Unregistering stops a disposed composition's observer from writing to its state on later
        // resumes.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    return granted.value
}

fun isTutorialAppPermissionGranted(context: Context, permissionValue: String): Boolean =
    when (permissionValue) {
        "battery_optimization" -> {
            val powerManager = context.getSystemService(PowerManager::class.java)
            // A missing PowerManager counts as not exempt rather than throwing.
            powerManager?.isIgnoringBatteryOptimizations(context.packageName) == true
        }
        "draw_overlay" -> Settings.canDrawOverlays(context)
        "notifications" -> {
            // هم کلید کلیِ «نمایش اعلان‌ها» در تنظیمات سیستم باید روشن باشد و هم
            // (در Android 13 به بعد) مجوز POST_NOTIFICATIONS داده شده باشد.
            NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                (Build.VERSION.SDK_INT < 33 ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) == PackageManager.PERMISSION_GRANTED)
        }
        "location" -> {
            // هر کدام از مجوزهای مکانِ دقیق یا تقریبی کافی است.
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
        }
        "sms" -> {
            val permissions = arrayOf(
                Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS,
            )
            // All three are required; one denied permission makes the result false.
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }
        else -> false
    }
