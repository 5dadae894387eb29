package validation

import android.widget.EditText
import kotlin.math.roundToInt

/** The accepted ranges of a weight entry (masses in kg, height in cm); the backend's values replace these once loaded. */
object WeightLimits {
    var weight = 20f..300f
    var muscle = 5f..150f
    var imc = 10f..60f
    var grease = 3f..70f
    var height = 100..250
}

/** The field's number, with "," or "." as separator; 0 when it holds none. */
fun parseDecimal(field: EditText): Float = field.text.toString().replace(',', '.').toFloatOrNull() ?: 0f

/** The field's mass in kg, entered in lb when [imperial]. */
fun parseWeight(field: EditText, imperial: Boolean): Float = parseDecimal(field).let { if (imperial) (it / 2.20462).toFloat() else it }

fun parseHeightCm(field: EditText): Int = parseDecimal(field).roundToInt()

/** The height entered in feet and inches, in cm. */
fun parseFeetInches(feet: EditText, inches: EditText): Int = ((parseDecimal(feet) * 12 + parseDecimal(inches)) * 2.54).roundToInt()
