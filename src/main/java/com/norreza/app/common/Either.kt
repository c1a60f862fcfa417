/*
 * Result type holding either data or an ErrorModel, with inline helpers that run side effects or
 * transform the success value while handing failures on unchanged.
 */
package com.norreza.app.common

sealed class Either<out T> {

    data class Success<out T>(val data: T) : Either<T>()

    /**
     * Equality and hash use only error, so Failure instances, subclasses included, with equal
     * errors compare equal.
     */
    open class Failure(val error: ErrorModel) : Either<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            return error == other.error
        }

        override fun hashCode() = error.hashCode()

        override fun toString() = "Failure(error=$error)"
    }

}

/**
 * Returns the receiver itself, so onSuccess and onFailure can be chained.
 */
inline fun <T> Either<T>.onSuccess(func: (T) -> Unit): Either<T> {
    if (this is Either.Success) {
        func(data)
    }
    return this
}

inline fun <T> Either<T>.onFailure(func: (ErrorModel) -> Unit): Either<T> {
    if (this is Either.Failure) {
        func(error)
    }
    return this
}

inline fun <T, E> Either<T>.map(func: (T) -> Either<E>): Either<E> {
    // A Failure is returned as is, since Either<Nothing> is a subtype of Either<E>.
    return when (this) {
        is Either.Success -> func(data)
        is Either.Failure -> this
    }
}

inline fun <T, E> Either<T>.mapSuccess(func: (T) -> (E)): Either<E> {
    return when (this) {
        is Either.Success -> Either.Success(func(data))
        is Either.Failure -> this
    }
}
