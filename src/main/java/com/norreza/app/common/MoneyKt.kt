/*
 * Turns Money into display text with two decimals and parses text back into Money. The format
 * overloads may round first and then call internalFormat, which builds the digits, separators,
 * symbol and sign.
 */
package com.norreza.app.common

import kotlin.math.log10
import kotlin.text.padStart

fun Money.format(
    currency: Currency? = null,
    round: Boolean = true
): String {
    var money = this
    // rounds any remainder below the displayed decimals away from zero
    if (money.fraction % Money.displayFractionDivision > 0 && round) {
        // Adding or subtracting 0.0100 rounds away from zero before internalFormat drops the last
        // two decimals: 12.3401 becomes 12.3501, shown as 12.35, and -1.2345 becomes -1.2445,
        // shown as -1.24.
        money = if (money.value > 0L) {
            money + Money(0, Money.displayFractionDivision)
        } else {
            money - Money(0, Money.displayFractionDivision)
        }
    }
    return money.internalFormat(currency)
}

fun Money.format(
    currencySymbol: String,
    round: Boolean = true
): String {
    var money = this
    // rounds any remainder below the displayed decimals away from zero
    if (money.fraction % Money.displayFractionDivision > 0 && round) {
        money = if (money.value > 0L) {
            money + Money(0, Money.displayFractionDivision)
        } else {
            money - Money(0, Money.displayFractionDivision)
        }
    }
    return money.internalFormat(currencySymbol)
}

fun Money.internalFormat(currency: Currency?): String {
    val builder = StringBuilder()
    builder.append(integer)
    // thousands separators
    for (i in builder.length - 3 downTo 1 step 3) {
        builder.insert(i, ',')
    }
    builder.append('.')
    // Fraction 500 divided by 100 is 5, padded to "05".
    builder.append(
        (fraction / Money.displayFractionDivision).toString()
            .padStart(Money.displayFractionLength, '0')
    )
    if (currency != null) {
        builder.insert(0, currency.symbol)
    }
    // The sign is added last, so it goes before the currency symbol.
    if (value < 0L) {
        builder.insert(0, '-')
    }
    return builder.toString()
}

fun Money.internalFormat(currencySymbol: String): String {
    val builder = StringBuilder()
    builder.append(integer)
    // thousands separators
    for (i in builder.length - 3 downTo 1 step 3) {
        builder.insert(i, ',')
    }
    builder.append('.')
    builder.append(
        (fraction / Money.displayFractionDivision).toString()
            .padStart(Money.displayFractionLength, '0')
    )
    builder.insert(0, currencySymbol)
    if (value < 0L) {
        builder.insert(0, '-')
    }
    return builder.toString()
}

/**
 * Any text after a second dot is ignored.
 */
fun String.toMoneyOrNull(): Money? {
    if (this.isBlank()) return null
    val split = this.split(".")
    // Only digits and '-' are kept, so "1,234" reads as 1234; a part that still is no number
    // becomes 0.
    val int = split.getOrNull(0)?.filter {
        it.isDigit() || it == '-'
    }?.toIntOrNull() ?: 0

    var frac = 0
    split.getOrNull(1)?.let {
        // Zeros are padded on and four digits taken: ".5" gives 5000 and ".123456" gives 1234.
        val s = it + "0".repeat(Money.fractionLength)
        frac = s.take(Money.fractionLength).toIntOrNull() ?: 0
    }

    val money = Money(integer = int, fraction = frac)
    // a zero integer part carries no sign, so "-0.xx" takes it from the text
    return if (int == 0 && split[0].trimStart().startsWith('-')) -money else money
}

/**
 * The Money constructor uses this to cut extra fraction digits; 12345 gives log10 about 4.09, so
 * length 5. A negative value fails the check.
 */
fun Int.length(): Int {
    check(this >= 0)
    return if (this == 0) 1 else (log10(this.toDouble()) + 1).toInt()
}

/**
 * Without rounding, the extra decimals are cut: 1.2345 gives 1.23.
 */
fun Money.formatAsString(): String = format(round = false)
