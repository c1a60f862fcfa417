package com.norreza.app.common.util

import kotlin.math.roundToInt

/**
 * One knot is 1.852 km/h; positions report their speed in knots.
 */
fun speedKnotsToKmh(speedKnots: Double): Double = speedKnots * 1.852

fun Double.speedKnotsToKmhInt(): Int = speedKnotsToKmh(this).roundToInt()
