/*
 * Type tests on InputValidation; NotValidated counts as neither valid nor invalid, and asInvalid
 * gives null for it.
 */
package com.norreza.app.common

fun InputValidation.isInvalid(): Boolean {
    return this is InputValidation.Invalid
}

fun InputValidation.isValid(): Boolean {
    return this is InputValidation.Valid
}

fun InputValidation.asInvalid(): InputValidation.Invalid? {
    return this as? InputValidation.Invalid
}
