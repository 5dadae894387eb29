package dialogs

import android.app.DatePickerDialog
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** A date picker that offers days up to [decrementedDays] before today in [timeZone], and hands on the chosen day written with [pattern]. */
object MiAppDatePickerDialog {
    fun show(context: Context, pattern: String, timeZone: TimeZone, decrementedDays: Int, onDate: (String) -> Unit) {
        val today = Calendar.getInstance(timeZone)
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val chosen = Calendar.getInstance(timeZone).apply { set(year, month, day) }
            onDate(SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(chosen.time))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = today.timeInMillis - decrementedDays * 86_400_000L
        dialog.show()
    }
}
