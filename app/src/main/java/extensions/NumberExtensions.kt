package extensions

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** Rounded half up to [decimals] places. */
fun Double.round(decimals: Int): Double = BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()

fun formatDecimal(decimals: Int, value: Number): Double = value.toDouble().round(decimals)

/** The number as shown: up to two decimals in the device's locale, none when it is whole. */
fun Number.toText(): String = DecimalFormat("0.##").format(this)
