package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates to and from text in a given pattern. */
object DateUtils {
    fun parse(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
