/*
 * Turns a TutorialActionDto into a full-width button. On click, an action whose type is exactly
 * "app_permission" builds a settings Intent from its value and starts it from the composition's
 * Context. Any other type passes its value to the injected LinkHandler, and nothing happens when
 * that value is null. The intent builder is a plain top-level function, so it can also be called
 * outside Compose.
 */
package com.norreza.app.tutorial.presentation.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.norreza.app.common.util.LinkHandler
import com.norreza.app.designsystem.XButton
import com.norreza.app.designsystem.XText
import com.norreza.app.tutorial.data.model.TutorialActionDto

import org.koin.compose.koinInject

/**
 * The tutorial's action: an "app_permission" action opens the system settings screen where that
 * permission is granted; any other action opens its value as a link.
 */
@Composable
fun TutorialActionButton(
    action: TutorialActionDto,
    linkHandler: LinkHandler = koinInject(),
) {
    val context = LocalContext.current
    XButton(
        onClick = {
            if (action.type == "app_permission") {
                try {
                    // If no activity handles the intent, startActivity throws
                    // ActivityNotFoundException. The empty catch swallows it, so the tap does
                    // nothing instead of crashing.
                    context.startActivity(tutorialAppPermissionSettingsIntent(context, action.value))
                } catch (_: ActivityNotFoundException) {
                }
            } else {
                action.value?.let { linkHandler.openLink(it) }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(12.dp),
    ) {
        XText(text = action.label)
    }
}

/**
 * The settings screen for a permission value; runtime permissions (sms, location and unknown
 * values) go to the app's details page.
 */
fun tutorialAppPermissionSettingsIntent(context: Context, permissionValue: String?): Intent {
    val packageUri = Uri.parse("package:${context.packageName}")
    // For example, "draw_overlay" opens the overlay permission screen for this package, while
    // "sms", "location", null or any unknown value falls through to the app details page. The
    // notifications branch names the package through EXTRA_APP_PACKAGE instead of a data URI.
    val intent = when (permissionValue) {
        "draw_overlay" -> Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri)
        "battery_optimization" -> Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri)
        "notifications" -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
    }
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the Context is not an Activity.
    return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
