package editserie

import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.series.EditSerie

/** What the series screen does for its series: go back, save an edited one, or say it can't be edited. */
interface EditSerieListener {
    fun goBack()

    fun saveEditSerie(editSerie: EditSerie)

    fun showNotEditableDialog()
}

/** Asks for a series' repetitions and weight; saving hands the edited series to [listener]. */
fun showEditSerieDialog(context: Context, serie: EditSerie, listener: EditSerieListener): AlertDialog {
    val field = { hint: Int, value: Number? ->
        EditText(context).apply {
            setHint(hint)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            setText(value?.toString().orEmpty())
        }
    }
    val repetitions = field(R.string.series_repetitions, serie.numberRepetition)
    val weight = field(R.string.series_weight, serie.weight)
    return AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.series_title, serie.numberSeries))
        .setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(repetitions)
            addView(weight)
        })
        .setPositiveButton(R.string.save) { _, _ ->
            listener.saveEditSerie(serie.copy(numberRepetition = repetitions.text.toString().toIntOrNull(), weight = weight.text.toString().toDoubleOrNull()))
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
