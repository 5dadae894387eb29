package workoutui

import android.app.Activity
import adapters.OrderListener
import android.content.Intent
import androidx.core.content.IntentCompat
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.activities.ReorderableSuperSerieActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The reorder screen's callbacks: variant 1 gives the view model the super serie the screen was opened with
 * (SUPER_SERIE_KEY); variant 0 takes each new order and sets it as the screen's result (SUPER_SERIE_ORDERED).
 */
class ReorderableSuperSerieCallbacks(private val activity: ReorderableSuperSerieActivity, private val variant: Int) :
    () -> ParametersHolder, OrderListener {

    override fun invoke() = parametersOf(IntentCompat.getParcelableExtra(activity.intent, SUPER_SERIE_KEY, WorkoutSuperSerieItem::class.java))

    override fun onOrderChanged(exercises: List<WorkoutExerciseItem>) = activity.setResult(
        Activity.RESULT_OK, Intent().putExtra("SUPER_SERIE_ORDERED", activity.viewModel.superSerie.copy(exercises = exercises)),
    )

    companion object {
        const val SUPER_SERIE_KEY = "SUPER_SERIE_KEY"
    }
}
