/*
 * Reads every string of every generated Compose resource package and requires each to decode to a
 * non-blank value. Most packages provide an allStringResources map, imported under a per-package
 * alias. The design system's map is built by calling its generated collector function on an empty
 * mutable map. The test pairs each map with its package name and loops over all pairs. For every
 * pair, the map must not be empty, and getString must return a non-blank value for every entry.
 * Failure messages carry the package name, or the package and key, so a failing entry can be found
 * without a debugger.
 */
package com.norreza.app.generated

import com.norreza.app.appupdate.generated.resources.Res as AppupdateRes
import com.norreza.app.appupdate.generated.resources.allStringResources as appupdateStrings
import com.norreza.app.commands.generated.resources.Res as CommandsRes
import com.norreza.app.commands.generated.resources.allStringResources as commandsStrings
import com.norreza.app.firebase.generated.resources.Res as FirebaseRes
import com.norreza.app.firebase.generated.resources.allStringResources as firebaseStrings
import com.norreza.app.generated.resources.Res as AppRes
import com.norreza.app.generated.resources.allStringResources as appStrings
import com.norreza.app.home.generated.resources.Res as HomeRes
import com.norreza.app.home.generated.resources.allStringResources as homeStrings
import com.norreza.app.impersonation.generated.resources.Res as ImpersonationRes
import com.norreza.app.impersonation.generated.resources.allStringResources as impersonationStrings
import com.norreza.app.login.generated.resources.Res as LoginRes
import com.norreza.app.login.generated.resources.allStringResources as loginStrings
import com.norreza.app.managedevices.generated.resources.Res as ManagedevicesRes
import com.norreza.app.managedevices.generated.resources.allStringResources as managedevicesStrings
import com.norreza.app.map.generated.resources.Res as MapRes
import com.norreza.app.map.generated.resources.allStringResources as mapStrings
import com.norreza.app.notifications.generated.resources.Res as NotificationsRes
import com.norreza.app.notifications.generated.resources.allStringResources as notificationsStrings
import com.norreza.app.report.generated.resources.Res as ReportRes
import com.norreza.app.report.generated.resources.allStringResources as reportStrings
import com.norreza.app.screenmessage.generated.resources.Res as ScreenmessageRes
import com.norreza.app.screenmessage.generated.resources.allStringResources as screenmessageStrings
import com.norreza.app.settings.generated.resources.Res as SettingsRes
import com.norreza.app.settings.generated.resources.allStringResources as settingsStrings
import com.norreza.app.sms.generated.resources.Res as SmsRes
import com.norreza.app.sms.generated.resources.allStringResources as smsStrings
import com.norreza.app.subscriptionplans.generated.resources.Res as SubscriptionplansRes
import com.norreza.app.subscriptionplans.generated.resources.allStringResources as subscriptionplansStrings
import com.norreza.app.tutorial.generated.resources.Res as TutorialRes
import com.norreza.app.tutorial.generated.resources.allStringResources as tutorialStrings
import io.github.branera.library.generated.resources.Res as PersianDatePickerRes
import io.github.branera.library.generated.resources.allStringResources as persianDatePickerStrings
import kotlinx.coroutines.runBlocking
import norreza.core.designsystem.generated.resources._collectCommonMainString0Resources
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every string of every generated Res package, read through the Compose resources reader, decodes to a value. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringResourcesTest {
    /**
     * getString is a suspending call, so the whole test body runs inside runBlocking.
     */
    @Test
    fun everyStringDecodes() = runBlocking {
        // The pairs are the package's name, used in failure messages, and its
        // key-to-StringResource map. Adding a package means adding both an alias import and a pair
        // here.
        val packages = listOf(
        "com.norreza.app.appupdate.generated.resources" to AppupdateRes.appupdateStrings,
        "com.norreza.app.commands.generated.resources" to CommandsRes.commandsStrings,
        "com.norreza.app.firebase.generated.resources" to FirebaseRes.firebaseStrings,
        "com.norreza.app.generated.resources" to AppRes.appStrings,
        "com.norreza.app.home.generated.resources" to HomeRes.homeStrings,
        "com.norreza.app.impersonation.generated.resources" to ImpersonationRes.impersonationStrings,
        "com.norreza.app.login.generated.resources" to LoginRes.loginStrings,
        "com.norreza.app.managedevices.generated.resources" to ManagedevicesRes.managedevicesStrings,
        "com.norreza.app.map.generated.resources" to MapRes.mapStrings,
        "com.norreza.app.notifications.generated.resources" to NotificationsRes.notificationsStrings,
        "com.norreza.app.report.generated.resources" to ReportRes.reportStrings,
        "com.norreza.app.screenmessage.generated.resources" to ScreenmessageRes.screenmessageStrings,
        "com.norreza.app.settings.generated.resources" to SettingsRes.settingsStrings,
        "com.norreza.app.sms.generated.resources" to SmsRes.smsStrings,
        "com.norreza.app.subscriptionplans.generated.resources" to SubscriptionplansRes.subscriptionplansStrings,
        "com.norreza.app.tutorial.generated.resources" to TutorialRes.tutorialStrings,
        "io.github.branera.library.generated.resources" to PersianDatePickerRes.persianDatePickerStrings,
            "norreza.core.designsystem.generated.resources" to mutableMapOf<String, StringResource>()
                .also { _collectCommonMainString0Resources(it) },
        )
        // Each package is checked in list order; the first failing assertion stops the test.
        for ((name, strings) in packages) {
            // An empty map fails here under its package name, so a package whose strings were not
            // generated cannot pass by having nothing to check.
            assertTrue(name, strings.isNotEmpty())
            // isNotBlank rejects both an empty value and a value made only of whitespace; the
            // message takes the form "package/key", e.g.
            // "com.norreza.app.home.generated.resources/" followed by the key.
            for ((key, resource) in strings) assertTrue("$name/$key", getString(resource).isNotBlank())
        }
    }
}
