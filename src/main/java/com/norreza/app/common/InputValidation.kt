/*
 * Result of checking one input: not yet checked, passed, or failed with an ErrorModel.
 */
package com.norreza.app.common

sealed class InputValidation {
    data object NotValidated : InputValidation()
    data object Valid : InputValidation()
    data class Invalid(val error: ErrorModel) : InputValidation()
}
