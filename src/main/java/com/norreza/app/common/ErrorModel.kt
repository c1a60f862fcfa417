/*
 * Closed set of error forms carried by Either.Failure: plain text, text with a numeric code, a
 * string resource with format arguments, or a thrown exception.
 */
package com.norreza.app.common

import org.jetbrains.compose.resources.StringResource

sealed interface ErrorModel {

    data class Message(val message: String) : ErrorModel

    open class MessageCode(val message: String, val code: Int) : ErrorModel {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageCode) return false

            return message == other.message &&
                    code == other.code
        }

        /**
         * Mixes both fields, for example message hash 10 and code 2 gives 312.
         */
        override fun hashCode() = message.hashCode() * 31 + code

        override fun toString(): String {
            return "MessageCode(message='$message', code=$code)"
        }
    }

    class Resource(
        val messageResId: StringResource, vararg val args: Any = arrayOf(),
    ) : ErrorModel {
        override fun toString() = "Resource(messageResId=$messageResId, args=${args.toList()})"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Resource) return false

            if (messageResId != other.messageResId) return false
            // contentEquals compares the argument elements, because == on arrays would only test
            // identity.
            if (!args.contentEquals(other.args)) return false

            return true
        }

        /**
         * Only messageResId is hashed; this agrees with equals, since equal Resources always share
         * messageResId.
         */
        override fun hashCode() = messageResId.hashCode()

    }

    data class Exception(val exception: Throwable) : ErrorModel
}
