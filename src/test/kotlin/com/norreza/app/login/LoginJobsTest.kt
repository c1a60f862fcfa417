/*
 * Walks the login flows of the launched app against the stub servers. The flows are a password
 * login with input checks, a new phone's OTP registration through personal info, password and
 * security questions to the home shell, and a password reset by OTP. OTP codes are read from the
 * stub server's state. The OTP countdowns are driven by advancing Robolectric's main looper clock.
 * Each flow ends by checking server state: the registered user's full name, or which password the
 * login endpoint now accepts.
 */
package com.norreza.app.login

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.norreza.app.AppTest
import com.norreza.app.launchApp
import com.norreza.app.login.generated.resources.*
import com.norreza.app.registerStubUser
import com.norreza.app.stubCall
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.time.Duration
import kotlin.random.Random

/**
 * The login screen's jobs from the app's start (password login to home is in AppStartTest), on a phone-sized screen:
 * the last registration sheet doesn't fit Robolectric's default 470 dp height.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoginJobsTest : AppTest() {
    /**
     * Resource text is trimmed before it is used as a substring to match shown text.
     */
    private fun s(res: StringResource) = runBlocking { getString(res) }.trim()
    /**
     * Requiring a click action picks the button rather than a plain text node with the same label.
     */
    private fun button(label: String) = compose.onNode(hasText(label, substring = true) and hasClickAction())
    /** Scrolls the node into view first where it sits in a scrolling column. */
    private fun SemanticsNodeInteraction.tap() = apply { runCatching { performScrollTo() } }.performClick()
    /**
     * i chooses among fields sharing a label, as the two security answer fields do.
     */
    private fun field(label: String, i: Int = 0) = compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true))[i]
    private fun enterPhone(phone: String) {
        waitForText(s(Res.string.login_phone_label))
        // The phone step has a single text field, so any node with a set-text action is it.
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        button(s(Res.string.login_cta)).tap()
    }
    /**
     * This is the last code the stub issued for the phone; !! fails the test if none was sent.
     */
    private fun otp(phone: String) = StubServers.current().state.lastOtp(phone)!!
    /**
     * Replacing the whole text makes each validation case below stand alone, with nothing left
     * from the previous one.
     */
    private fun SemanticsNodeInteraction.type(text: String) = apply { performTextReplacement(text) }

    @Test
    fun passwordLoginRefusesABadPhoneAndShowsTheServersMessageForAWrongPassword() {
        val user = registerStubUser()
        launchApp().use {
            waitForText(s(Res.string.login_phone_label))
            val phone = compose.onNode(hasSetTextAction())
            val cta = button(s(Res.string.login_cta))
            // One digit short: the button stays disabled.
            phone.type(user.phone.dropLast(1)); cta.assertIsNotEnabled()
            // Right length, but with the first digit changed to 1, is still refused.
            phone.type("1" + user.phone.drop(1)); cta.assertIsNotEnabled()
            phone.type(user.phone); cta.assertIsEnabled().tap()
            waitForText(s(Res.string.login_password_title))
            // The wrong password is checked by the server; its error text shows and the screen
            // stays on the password step.
            compose.onNode(hasSetTextAction()).performTextInput("wrong-pass")
            button(s(Res.string.login_button_login)).tap()
            waitForText("رمز عبور اشتباه است")
            waitForText(s(Res.string.login_password_title))
        }
    }

    @Test
    fun registersANewPhoneByOtpToTheHomeShell() {
        // 0913 plus seven random digits gives an 11-digit phone that differs from run to run.
        val phone = "0913" + Random.nextInt(1_000_000, 9_999_999)
        launchApp().use {
            enterPhone(phone)
            waitForText(s(Res.string.otp_title))
            // The code field takes digits only, at most five: these are refused whole.
            val code = compose.onNode(hasSetTextAction())
            code.performTextInput("123456"); code.performTextInput("12a4")
            // EditableText is empty, so neither input was kept in part.
            assertEquals("", code.fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
            // A wrong code shows the server's message; retry sends a new code and the field is back.
            compose.onNode(hasSetTextAction()).performTextInput(otp(phone).map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
            button(s(Res.string.otp_verify)).tap()
            waitForText("کد تایید اشتباه است")
            // The new code's countdown replaces the first one's: 60.2 s after the first send it still runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_500))
            // Retry sends a new code and starts a new countdown.
            button(s(Res.string.otp_retry)).tap()
            waitForText(s(Res.string.otp_title))
            // Another 29.7 s makes 60.2 s since the first send, but only 29.7 s into the new
            // countdown, so resend must still be off.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29_700))
            // waitForIdle lets Compose recompose after the clock jump before the enabled state is
            // asserted.
            compose.waitForIdle()
            // Resend opens once the 60 s countdown has run out.
            val resend = button(s(Res.string.otp_resend)).assertIsNotEnabled()
            // Another 61 s passes the new countdown's 60 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            compose.waitForIdle()
            // The current code entry is kept so the wait below can detect a new one by identity.
            val sent = StubServers.current().state.otps[phone]
            resend.assertIsEnabled().tap()
            // Comparing by identity (!==) detects a new send even if the stub produced the same
            // digits.
            compose.waitUntil(10_000) { StubServers.current().state.otps[phone] !== sent }
            compose.onNode(hasSetTextAction()).performTextInput(otp(phone))
            button(s(Res.string.otp_verify)).tap()

            waitForText(s(Res.string.registration_personal_info_title))
            val next = button(s(Res.string.registration_continue))
            field(s(Res.string.registration_first_name_label)).performTextInput("Reza")
            // Continue needs both the first and the last name.
            next.assertIsNotEnabled()
            field(s(Res.string.registration_last_name_label)).performTextInput("Tester")
            next.assertIsEnabled().tap()

            waitForText(s(Res.string.registration_password_title))
            val confirm = button("تایید اطلاعات")
            val password = field(s(Res.string.registration_password_label))
            val repeat = field(s(Res.string.registration_confirm_password_label))
            // Seven characters is refused even when both fields match; the 10-character secret-123
            // below passes.
            password.type("short12"); repeat.type("short12"); confirm.assertIsNotEnabled()
            // The length is fine, but the repeat differs by one character.
            password.type("secret-123"); repeat.type("secret-124"); confirm.assertIsNotEnabled()
            repeat.type("secret-123"); confirm.assertIsEnabled().tap()

            waitForText(s(Res.string.registration_security_questions_title))
            // toString on a JSON string keeps its quotes, hence the trim to get the shown question
            // text.
            val questions = StubServers.current().state.data.list("securityQuestions").map { it.getValue("question").toString().trim('"') }
            val placeholder = s(Res.string.registration_security_question_placeholder)
            // Two pickers show the placeholder; the first is opened and given questions[0].
            compose.onAllNodes(hasText(placeholder, substring = true))[0].tap()
            waitForText(questions[0]); button(questions[0]).tap()
            // One placeholder left means the first picker took its question.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText(placeholder, substring = true)).fetchSemanticsNodes().size == 1 }
            compose.onNode(hasText(placeholder, substring = true)).tap()
            // The second picker can't take the first question again.
            waitForText(questions[1]); compose.onAllNodes(hasText(questions[0]) and hasClickAction()).onLast().assertIsNotEnabled()
            button(questions[1]).tap()
            // No placeholder left: both questions are chosen.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText(placeholder, substring = true)).fetchSemanticsNodes().isEmpty() }
            val register = button(s(Res.string.registration_register))
            // Register needs both answers; indices 0 and 1 are the two answer fields.
            field(s(Res.string.registration_security_answer_label), 0).performTextInput("a1")
            register.assertIsNotEnabled()
            field(s(Res.string.registration_security_answer_label), 1).performTextInput("a2")
            register.assertIsEnabled().tap()

            waitForText(s(Res.string.login_welcome_title))
            button(s(Res.string.login_welcome_cta)).tap()
            waitForText("تنظیمات")
        }
        // Read from the stub after the app has closed: the first and last names are joined with
        // one space.
        val user = StubServers.current().state.userByPhone(phone)!!
        assertEquals("Reza Tester", user.fullName)
    }

    @Test
    fun forgotPasswordResetsItByOtp() {
        val user = registerStubUser()
        launchApp().use {
            enterPhone(user.phone)
            waitForText(s(Res.string.login_password_title))
            button("رمز عبورتان را فراموش کرده‌اید؟").tap()
            waitForText(s(Res.string.otp_title))
            compose.onNode(hasSetTextAction()).performTextInput(otp(user.phone))
            button(s(Res.string.otp_verify)).tap()
            waitForText(s(Res.string.reset_password_confirm_title))
            // The reset flow asks for confirmation before showing the new password form.
            button(s(Res.string.reset_password_confirm_yes)).tap()
            waitForText(s(Res.string.reset_password_title))
            field(s(Res.string.registration_password_label)).performTextInput("newpass-77")
            // The repeat differs on purpose, so submit shows the mismatch error and the form
            // stays.
            field(s(Res.string.registration_confirm_password_label)).performTextInput("newpass-78")
            button(s(Res.string.reset_password_submit)).tap()
            waitForText(s(Res.string.registration_password_mismatch_error))
            // type replaces the text, so the repeat now matches.
            field(s(Res.string.registration_confirm_password_label)).type("newpass-77")
            button(s(Res.string.reset_password_submit)).tap()
            waitForText("تنظیمات")
        }
        // Calls the stub's password login directly, outside the app.
        fun login(password: String) = stubCall("POST", "auth/login/password", buildJsonObject { put("phoneNumber", user.phone); put("password", password) })
        assertNotNull(login("newpass-77"))
        // The test expects a result for the new password and none for the old one, so the reset
        // replaced it.
        assertNull(login(user.password))
    }
}
