package format

import extensions.round
import extensions.toText

/** Numbers of the weight screens as shown. */
object NumberFormatter {
    @JvmStatic fun format(value: Number) = value.toText()

    @JvmStatic fun roundTo(decimals: Int, value: Float) = value.toDouble().round(decimals).toFloat()
}
