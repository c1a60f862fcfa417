/*
 * Declares one lazily built StringResource per text key as an extension property on Res.string,
 * and adds a function that registers all of them in a map. Every entry points at a byte range of
 * one shared file, values/strings.commonMain.cvr, under the MD prefix. A property read creates and
 * caches its resource, and the resource library reads the slice when the text is needed. Entries
 * follow alphabetical key order, and each offset is the previous offset plus size plus one. The
 * collector reads every property, so one call builds all the resources.
 */
package com.norreza.app.login.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This directory prefix is shared by every ResourceItem path below. It ends in a slash because it
 * is joined straight onto "values/strings.commonMain.cvr", giving
 * "composeResources/com.norreza.app.login.generated.resources/values/strings.commonMain.cvr".
 * Dropping the slash or editing the prefix would send all 64 entries to a different file name at
 * once.
 */
private const val MD ="composeResources/com.norreza.app.login.generated.resources/"
/**
 * Each declaration needs both opt-ins because the StringResource and ResourceItem constructors it
 * calls belong to the library's internal and experimental API. An OptIn at this spot covers only
 * the declaration it sits on, so the annotation repeats on every property. This first entry reads
 * 44 bytes from offset 10, which covers bytes 10 through 53.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.app_name: StringResource by 
      lazy { StringResource("string:app_name", "app_name", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 44))) }

/**
 * A `by lazy` block with no mode argument uses Kotlin's synchronized lazy. The StringResource is
 * built once, on the first read of this property, and the same instance comes back afterwards,
 * even when several threads read it at the same time. Its slice starts at 55, one past the 10 + 44
 * = 54 where app_name ends, and it runs 38 bytes to 92.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_button_login: StringResource by 
      lazy { StringResource("string:login_button_login", "login_button_login", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55, 38))) }

/**
 * In every entry the first argument is "string:" followed by the key, and the second is the bare
 * key. That key also equals the property name and the map key used in the collector below. Nothing
 * checks that these agree, so a rename has to change the id, the key, the property and its map.put
 * line together.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_cta: StringResource by 
      lazy { StringResource("string:login_cta", "login_cta", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 94, 33))) }

/**
 * An empty qualifier set makes this item the default variant, so it is not tied to any locale or
 * theme. It is the only item in the outer set, so there is no other variant to choose between.
 * Offset 128 with size 97 covers bytes 128 to 224, and the next entry starts at 226.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_description: StringResource by 
      lazy { StringResource("string:login_description", "login_description", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128, 97))) }

/**
 * Only the offset and size decide which bytes are read. Changing the text behind one key changes
 * its size and shifts the offset of every later entry. Here 226 + 138 = 364, so
 * login_existing_user starts at 365. An edit must recompute the chain from that entry to the end,
 * not just one line.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_error_wrong_password: StringResource by 
      lazy { StringResource("string:login_error_wrong_password", "login_error_wrong_password", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 226, 138))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_existing_user: StringResource by 
      lazy { StringResource("string:login_existing_user", "login_existing_user", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 365, 55))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_forgot_password: StringResource by 
      lazy { StringResource("string:login_forgot_password", "login_forgot_password", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 421, 73))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_or_divider: StringResource by 
      lazy { StringResource("string:login_or_divider", "login_or_divider", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 495, 32))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_password_field_label: StringResource by 
      lazy { StringResource("string:login_password_field_label", "login_password_field_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 528, 54))) }

/**
 * This shows the spacing rule in the middle of the file. login_password_field_label ends at 528 +
 * 54 = 582, so this entry starts at 583. Being 86 bytes long, it covers bytes 583 to 668, which is
 * why login_password_subtitle begins at 670.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_password_placeholder: StringResource by 
      lazy { StringResource("string:login_password_placeholder", "login_password_placeholder", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 583, 86))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_password_subtitle: StringResource by 
      lazy { StringResource("string:login_password_subtitle", "login_password_subtitle", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 670, 123))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_password_title: StringResource by 
      lazy { StringResource("string:login_password_title", "login_password_title", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 794, 68))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_phone_error: StringResource by 
      lazy { StringResource("string:login_phone_error", "login_phone_error", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 863, 77))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_phone_label: StringResource by 
      lazy { StringResource("string:login_phone_label", "login_phone_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 941, 57))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_subtitle: StringResource by 
      lazy { StringResource("string:login_subtitle", "login_subtitle", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 999, 70))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_tagline: StringResource by 
      lazy { StringResource("string:login_tagline", "login_tagline", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1070, 69))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_terms_link: StringResource by 
      lazy { StringResource("string:login_terms_link", "login_terms_link", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1140, 100))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_terms_prefix: StringResource by 
      lazy { StringResource("string:login_terms_prefix", "login_terms_prefix", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1241, 58))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_title: StringResource by 
      lazy { StringResource("string:login_title", "login_title", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1300, 71))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_welcome_cta: StringResource by 
      lazy { StringResource("string:login_welcome_cta", "login_welcome_cta", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1372, 37))) }

/**
 * At 173 bytes, 1410 to 1582, this is one of the larger slices. No code here checks that a range
 * lies inside the file or that two ranges do not overlap. Correct text depends entirely on these
 * numbers matching the file's layout.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_welcome_description: StringResource by 
      lazy { StringResource("string:login_welcome_description", "login_welcome_description", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1410, 173))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_welcome_subtitle: StringResource by 
      lazy { StringResource("string:login_welcome_subtitle", "login_welcome_subtitle", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1584, 106))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_welcome_title: StringResource by 
      lazy { StringResource("string:login_welcome_title", "login_welcome_title", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1691, 51))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.login_with_otp: StringResource by 
      lazy { StringResource("string:login_with_otp", "login_with_otp", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1743, 62))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.otp_change_number: StringResource by 
      lazy { StringResource("string:otp_change_number", "otp_change_number", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1806, 73))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.otp_error: StringResource by 
      lazy { StringResource("string:otp_error", "otp_error", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1880, 53))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.otp_resend: StringResource by 
      lazy { StringResource("string:otp_resend", "otp_resend", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1934, 50))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.otp_retry: StringResource by 
      lazy { StringResource("string:otp_retry", "otp_retry", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1985, 41))) }

/**
 * otp_sent_to_end, at 2027, comes before otp_sent_to_start, at 2083, because the ordering follows
 * the keys' alphabetical sort ("end" before "start"). Declaration order and file offsets both
 * follow that sort throughout.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.otp_sent_to_end: StringResource by 
      lazy { StringResource("string:otp_sent_to_end", "otp_sent_to_end", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2027, 55))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.otp_sent_to_start: StringResource by 
      lazy { StringResource("string:otp_sent_to_start", "otp_sent_to_start", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2083, 77))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.otp_title: StringResource by 
      lazy { StringResource("string:otp_title", "otp_title", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2161, 65))) }

/**
 * This slice is 34 bytes, from 2227 to 2260. The registration_ group follows at 2262, with the
 * same one-byte step as inside a group. The prefix groups therefore form one continuous run with
 * no extra space between them.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.otp_verify: StringResource by 
      lazy { StringResource("string:otp_verify", "otp_verify", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2227, 34))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_confirm_password_label: StringResource by 
      lazy { StringResource("string:registration_confirm_password_label", "registration_confirm_password_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2262, 79))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_continue: StringResource by 
      lazy { StringResource("string:registration_continue", "registration_continue", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2342, 45))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_first_name_label: StringResource by 
      lazy { StringResource("string:registration_first_name_label", "registration_first_name_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2388, 45))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_first_name_placeholder: StringResource by 
      lazy { StringResource("string:registration_first_name_placeholder", "registration_first_name_placeholder", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2434, 67))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_last_name_label: StringResource by 
      lazy { StringResource("string:registration_last_name_label", "registration_last_name_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2502, 68))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_last_name_placeholder: StringResource by 
      lazy { StringResource("string:registration_last_name_placeholder", "registration_last_name_placeholder", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2571, 70))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_password_hint: StringResource by 
      lazy { StringResource("string:registration_password_hint", "registration_password_hint", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2642, 74))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_password_label: StringResource by 
      lazy { StringResource("string:registration_password_label", "registration_password_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2717, 55))) }

/**
 * This slice is one of the larger ones: 2773 + 124 = 2897 is the end of its range, so
 * registration_password_subtitle starts at 2898.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_password_mismatch_error: StringResource by 
      lazy { StringResource("string:registration_password_mismatch_error", "registration_password_mismatch_error", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2773, 124))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_password_subtitle: StringResource by 
      lazy { StringResource("string:registration_password_subtitle", "registration_password_subtitle", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2898, 122))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_password_title: StringResource by 
      lazy { StringResource("string:registration_password_title", "registration_password_title", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3021, 71))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_personal_info_subtitle: StringResource by 
      lazy { StringResource("string:registration_personal_info_subtitle", "registration_personal_info_subtitle", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3093, 127))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_personal_info_title: StringResource by 
      lazy { StringResource("string:registration_personal_info_title", "registration_personal_info_title", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3221, 68))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_register: StringResource by 
      lazy { StringResource("string:registration_register", "registration_register", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3290, 61))) }

/**
 * The sort is by character, so "registration_security_answer_1_placeholder" and its "_2_" sibling
 * come before "registration_security_answer_label", because '1' and '2' sort before 'l'. This
 * entry covers 3352 to 3453, so the next one starts at 3455.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_answer_1_placeholder: StringResource by 
      lazy { StringResource("string:registration_security_answer_1_placeholder", "registration_security_answer_1_placeholder", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3352, 102))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_answer_2_placeholder: StringResource by 
      lazy { StringResource("string:registration_security_answer_2_placeholder", "registration_security_answer_2_placeholder", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3455, 94))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_answer_label: StringResource by 
      lazy { StringResource("string:registration_security_answer_label", "registration_security_answer_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3550, 54))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_question_1_label: StringResource by 
      lazy { StringResource("string:registration_security_question_1_label", "registration_security_question_1_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3605, 86))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_question_2_label: StringResource by 
      lazy { StringResource("string:registration_security_question_2_label", "registration_security_question_2_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3692, 86))) }

/**
 * This key comes before "registration_security_questions_empty" because, after "question", '_'
 * (0x5F) sorts before 's' (0x73). It spans 3779 to 3856, so the next entry starts at 3858.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_question_placeholder: StringResource by 
      lazy { StringResource("string:registration_security_question_placeholder", "registration_security_question_placeholder", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3779, 78))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_questions_empty: StringResource by 
      lazy { StringResource("string:registration_security_questions_empty", "registration_security_questions_empty", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3858, 105))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_questions_retry: StringResource by 
      lazy { StringResource("string:registration_security_questions_retry", "registration_security_questions_retry", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3964, 69))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_questions_subtitle: StringResource by 
      lazy { StringResource("string:registration_security_questions_subtitle", "registration_security_questions_subtitle", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4034, 156))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_security_questions_title: StringResource by 
      lazy { StringResource("string:registration_security_questions_title", "registration_security_questions_title", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4191, 81))) }

/**
 * This is the last registration_ entry, covering 4273 to 4339. reset_password_confirm_message
 * follows at 4341 because "registration" sorts before "reset" on 'g' versus 's'.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.registration_step_label: StringResource by 
      lazy { StringResource("string:registration_step_label", "registration_step_label", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4273, 67))) }

/**
 * At 262 bytes, 4341 to 4602, this is the largest slice in the file. Even so, the next entry still
 * starts at 4604 under the plus-one step.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.reset_password_confirm_message: StringResource by 
      lazy { StringResource("string:reset_password_confirm_message", "reset_password_confirm_message", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4341, 262))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.reset_password_confirm_no: StringResource by 
      lazy { StringResource("string:reset_password_confirm_no", "reset_password_confirm_no", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4604, 81))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.reset_password_confirm_title: StringResource by 
      lazy { StringResource("string:reset_password_confirm_title", "reset_password_confirm_title", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4686, 72))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.reset_password_confirm_yes: StringResource by 
      lazy { StringResource("string:reset_password_confirm_yes", "reset_password_confirm_yes", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4759, 42))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.reset_password_submit: StringResource by 
      lazy { StringResource("string:reset_password_submit", "reset_password_submit", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4802, 65))) }

@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.reset_password_subtitle: StringResource by 
      lazy { StringResource("string:reset_password_subtitle", "reset_password_subtitle", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4868, 103))) }

/**
 * This is the last entry: offset 4972 with size 68 covers bytes 4972 to 5039. Under the same
 * spacing, a key that sorts after reset_password_title would start at 5041. A key that sorts
 * earlier shifts every offset after its insertion point.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.reset_password_title: StringResource by 
      lazy { StringResource("string:reset_password_title", "reset_password_title", 
      setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4972, 68))) }

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Keys are added in the same alphabetical order as the declarations above. That order only
  // matters to a map that keeps insertion order. Each key appears exactly once, so no call here
  // overwrites another.
  map.put("app_name", Res.string.app_name)
  map.put("login_button_login", Res.string.login_button_login)
  map.put("login_cta", Res.string.login_cta)
  map.put("login_description", Res.string.login_description)
  map.put("login_error_wrong_password", Res.string.login_error_wrong_password)
  map.put("login_existing_user", Res.string.login_existing_user)
  map.put("login_forgot_password", Res.string.login_forgot_password)
  map.put("login_or_divider", Res.string.login_or_divider)
  map.put("login_password_field_label", Res.string.login_password_field_label)
  map.put("login_password_placeholder", Res.string.login_password_placeholder)
  map.put("login_password_subtitle", Res.string.login_password_subtitle)
  map.put("login_password_title", Res.string.login_password_title)
  map.put("login_phone_error", Res.string.login_phone_error)
  map.put("login_phone_label", Res.string.login_phone_label)
  map.put("login_subtitle", Res.string.login_subtitle)
  map.put("login_tagline", Res.string.login_tagline)
  map.put("login_terms_link", Res.string.login_terms_link)
  map.put("login_terms_prefix", Res.string.login_terms_prefix)
  map.put("login_title", Res.string.login_title)
  map.put("login_welcome_cta", Res.string.login_welcome_cta)
  map.put("login_welcome_description", Res.string.login_welcome_description)
  map.put("login_welcome_subtitle", Res.string.login_welcome_subtitle)
  map.put("login_welcome_title", Res.string.login_welcome_title)
  map.put("login_with_otp", Res.string.login_with_otp)
  map.put("otp_change_number", Res.string.otp_change_number)
  map.put("otp_error", Res.string.otp_error)
  map.put("otp_resend", Res.string.otp_resend)
  map.put("otp_retry", Res.string.otp_retry)
  map.put("otp_sent_to_end", Res.string.otp_sent_to_end)
  map.put("otp_sent_to_start", Res.string.otp_sent_to_start)
  map.put("otp_title", Res.string.otp_title)
  map.put("otp_verify", Res.string.otp_verify)
  map.put("registration_confirm_password_label", Res.string.registration_confirm_password_label)
  map.put("registration_continue", Res.string.registration_continue)
  map.put("registration_first_name_label", Res.string.registration_first_name_label)
  map.put("registration_first_name_placeholder", Res.string.registration_first_name_placeholder)
  map.put("registration_last_name_label", Res.string.registration_last_name_label)
  map.put("registration_last_name_placeholder", Res.string.registration_last_name_placeholder)
  map.put("registration_password_hint", Res.string.registration_password_hint)
  map.put("registration_password_label", Res.string.registration_password_label)
  map.put("registration_password_mismatch_error", Res.string.registration_password_mismatch_error)
  map.put("registration_password_subtitle", Res.string.registration_password_subtitle)
  map.put("registration_password_title", Res.string.registration_password_title)
  map.put("registration_personal_info_subtitle", Res.string.registration_personal_info_subtitle)
  map.put("registration_personal_info_title", Res.string.registration_personal_info_title)
  map.put("registration_register", Res.string.registration_register)
  // The long keys are split over two lines only to keep them narrow. Each is still a single put,
  // pairing the key with the property of the same name.
  map.put("registration_security_answer_1_placeholder",
      Res.string.registration_security_answer_1_placeholder)
  map.put("registration_security_answer_2_placeholder",
      Res.string.registration_security_answer_2_placeholder)
  map.put("registration_security_answer_label", Res.string.registration_security_answer_label)
  map.put("registration_security_question_1_label",
      Res.string.registration_security_question_1_label)
  map.put("registration_security_question_2_label",
      Res.string.registration_security_question_2_label)
  map.put("registration_security_question_placeholder",
      Res.string.registration_security_question_placeholder)
  map.put("registration_security_questions_empty", Res.string.registration_security_questions_empty)
  map.put("registration_security_questions_retry", Res.string.registration_security_questions_retry)
  map.put("registration_security_questions_subtitle",
      Res.string.registration_security_questions_subtitle)
  map.put("registration_security_questions_title", Res.string.registration_security_questions_title)
  map.put("registration_step_label", Res.string.registration_step_label)
  map.put("reset_password_confirm_message", Res.string.reset_password_confirm_message)
  map.put("reset_password_confirm_no", Res.string.reset_password_confirm_no)
  map.put("reset_password_confirm_title", Res.string.reset_password_confirm_title)
  map.put("reset_password_confirm_yes", Res.string.reset_password_confirm_yes)
  map.put("reset_password_submit", Res.string.reset_password_submit)
  map.put("reset_password_subtitle", Res.string.reset_password_subtitle)
  // This is the last registration. A property declared above without a matching put could still be
  // read directly but could not be found through the map, so the properties and the put calls must
  // stay one-for-one.
  map.put("reset_password_title", Res.string.reset_password_title)
}
