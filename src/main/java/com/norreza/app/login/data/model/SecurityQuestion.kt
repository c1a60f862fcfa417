/*
 * Pairs an integer id with its question text; property names become the encoded keys by default.
 */
package com.norreza.app.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SecurityQuestion(val id: Int, val question: String)
