/*
 * Handles clicks on the series screen. The first card opens the edit-series dialog for a new
 * series, and any other view goes back.
 */
package clicklisteners

import android.view.View
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import editserie.showEditSerieDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Click listeners of the workout screens; [variant] 14: the series screen's cards, a new series (as the last one) or done. */
class ViewClickListener(private val variant: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = owner as WorkoutDetailsFragment
        if (view.id != R.id.firstCard) return fragment.goBack()
        val series = fragment.viewModel.editSerieData.value?.series.orEmpty()
        // The completion time is the current instant in UTC, formatted with a literal Z suffix.
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        // With no series yet, a blank series for this exercise detail serves as the template.
        val last = series.lastOrNull() ?: EditSerie(null, null, null, 0, fragment.args.exercise.idExerciseDetail, null, null, null, 0, null, null, null)
        // The new series copies the template's values with id 0 and number size plus one; for
        // example, three existing series give number 4.
        showEditSerieDialog(fragment.requireContext(), last.copy(id = 0, dateCompleted = date, numberSeries = series.size + 1), fragment)
    }
}
