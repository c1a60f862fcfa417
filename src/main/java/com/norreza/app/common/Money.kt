package com.norreza.app.common

import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * Kotlin Multiplatform class to keep money data.
 * Has 4 decimal places.
 * Internally it is saved as Long.
 * So the range is [-922_337_203_685_477, 922_337_203_685_477].
 */
@Serializable(with = MoneySerializer::class)
@JvmInline
value class Money private constructor(internal val value: Long) : Comparable<Money> {

    /**
     * Creates a [Money] by [integer] and [fraction].
     *
     * For example:
     * to get money value = 1,234.5678
     *  Money(1234, 5678)
     *
     *  to get money value = -12.25
     *   Money(-12, 2500)
     *
     *   to get money value = 0.0045
     *    Money(0, 45)
     */
    constructor(integer: Int, fraction: Int) : this(
        (if (integer < 0) -1L else 1L) *
            // if length of fraction is more than fractionLength
            // we will remove its extra decimals.
            (abs(integer.toLong()) * fractionTimes +
                fraction / 10.0.pow((fraction.length() - fractionLength)
                    .coerceAtLeast(0)).toInt())
    )

    /**
     * Contains the integer part of this number without the sign.
     * To get sign you can use [value].
     */
    val integer: Int
        get() = abs((value / fractionTimes).toInt())

    /**
     * Fraction part of this number without the sign.
     * To get sign you can use [value].
     */
    val fraction: Int
        get() = abs((value % fractionTimes).toInt())

    /**
     * Compares the signed stored Longs, so -0.5 (-5000) sorts below 0.25 (2500) without looking at
     * integer and fraction separately.
     */
    override fun compareTo(other: Money): Int = value.compareTo(other.value)

    /**
     * Sums and differences work on the scaled Long, so all four decimals stay exact.
     */
    operator fun plus(money: Money) = Money(value + money.value)
    operator fun minus(money: Money) = Money(value - money.value)
    operator fun unaryMinus() = Money(-value)
    /**
     * Goes through the Double overload, so it truncates the same way.
     */
    operator fun times(other: Int): Money {
        return times(other.toDouble())
    }

    /**
     * toLong truncates toward zero: 1.2345 (12345) times 0.5 is 6172.5, stored as 6172, i.e.
     * 0.6172.
     */
    operator fun times(other: Double): Money {
        return Money((value * other).toLong())
    }

    operator fun times(other: Float): Money {
        return Money((value * other.toDouble()).toLong())
    }

    /**
     * The fraction is printed unpadded, so 0.0045 shows as Money(0.45(45)); the stored value in
     * parentheses is exact.
     */
    override fun toString(): String {
        return "Money($integer.$fraction($value))"
    }

    companion object {

        /**
         * Formatting shows two of the four stored decimals; displayFractionDivision is 100, one
         * hundredth in stored units (0.0100).
         */
        const val displayFractionLength = 2
        internal val displayFractionDivision = 10.0.pow(displayFractionLength).roundToInt()

        /**
         * Number of fraction's decimal places.
         */
        const val fractionLength = 4

        /**
         * Scale between the stored value and the integer part: 10^[fractionLength].
         */
        private val fractionTimes = 10.0.pow(fractionLength).roundToInt()

        /**
         * Number zero like 0.0 for [Int]
         */
        val Zero: Money = Money(0, 0)
    }
}
