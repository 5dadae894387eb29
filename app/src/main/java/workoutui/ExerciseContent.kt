/*
 * Runs the exercise editor screen. A parameter provider gives the view model the exercise from the
 * intent, or one built with 0. The content lambda draws the series and two editors bound to
 * remembered state, and applySeries turns what either editor submits into new series on the view
 * model's exercise. Saving hands back the view model's current exercise as the activity's result.
 */
package workoutui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import app.workout.WorkoutExerciseViewModel
import app.workout.ui.Toolbar
import app.workout.ui.ToolbarConfig
import app.workout.ui.ContentWrapper
import app.workout.ui.EmptyState
import app.workout.ui.FormContentWrapper
import app.workout.ui.SeriesEditState
import app.workout.ui.SeriesEntry
import app.workout.ui.SeriesTypeSelection
import app.workout.ui.StateToggleAction
import app.workout.ui.StateUpdater
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType
import com.zalnerix.workout.activities.DetailExerciseEditableActivity
import com.zalnerix.workout.activities.ExercisesBankActivity
import common.AppTheme
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import repositories.SettingsRepository

/** The exercise it was opened with (EXERCISE_KEY), or a new one, from the centre's own workouts. */
class ExerciseViewModelParameters(private val activity: DetailExerciseEditableActivity) : () -> org.koin.core.parameter.ParametersHolder {
    /**
     * A missing or mistyped extra gives WorkoutExerciseItem(0); a fresh WorkoutMobileOrigin is
     * always passed as the second parameter.
     */
    override fun invoke() = parametersOf(
        IntentCompat.getParcelableExtra(activity.intent, DetailExerciseEditableActivity.EXERCISE_KEY, WorkoutExerciseItem::class.java) ?: WorkoutExerciseItem(0), WorkoutMobileOrigin(),
    )
}

/**
 * An exercise being edited: its series, the series-type dialog (a series' row or the types button opens it), the sport-series form,
 * the exercise changed for one of the bank (the activity's launcher), and the exercise handed back on save (EXERCISE_SELECTED_KEY).
 */
class ExerciseContent(private val activity: DetailExerciseEditableActivity, private val variant: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(0x5C60, true, @Composable {
            AppTheme {
                val viewModel = activity.viewModel
                // The latest item event's exercise is shown. Before any event, or when the event
                // holds no item, the view model's exercise is shown.
                val exercise = viewModel.itemEvents.collectAsState().value?.item ?: viewModel.exercise
                val primary = Color(remember { activity.get<SettingsRepository>().theme.primaryColor() })
                // Holds EmptyState while the dialog is closed and a SeriesEditState once a row
                // opens it.
                val edit = remember { mutableStateOf<Any?>(EmptyState()) }
                // Typed Any? so StateToggleAction can flip it; only true shows the form.
                val form = remember { mutableStateOf<Any?>(false) }
                val openEdit = StateUpdater(edit, 11)
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    Toolbar(ToolbarConfig(exercise.name.ifEmpty { stringResource(R.string.exercise_new) }, primary))
                    TextButton({ activity.launcher.launch(Intent(activity, ExercisesBankActivity::class.java)) }) { Text(stringResource(R.string.exercise_change)) }
                    // Each row shows the series number, the volume truncated to a whole number
                    // (12.7 shows 12, null shows 0), both types and the effort. Clicking a row
                    // opens the dialog on that series.
                    exercise.series.forEach { serie ->
                        Text(
                            stringResource(R.string.series_row, serie.numberSerie, (serie.volumenValue ?: 0.0).toInt(), serie.volumenType.label, serie.intensityType.label, serie.effortValue),
                            Modifier.clickable { openEdit(serie) }.padding(8.dp),
                        )
                    }
                    Row {
                        // With no series yet, the dialog opens on a series built with 1.
                        TextButton({ openEdit(exercise.series.firstOrNull() ?: WorkoutSeries(1)) }) { Text(stringResource(R.string.series_types)) }
                        TextButton(StateToggleAction(form, 0)) { Text(stringResource(R.string.series_sport)) }
                    }
                    // Any state other than SeriesEditState leaves the dialog closed, with ordinal
                    // and effort defaults of 0.
                    val editing = edit.value as? SeriesEditState
                    // Colours go in as packed Color values. The submit lambda applies the choice,
                    // then closes the dialog by resetting the state to EmptyState.
                    ContentWrapper(editing?.open == true, StateToggleAction(edit, 24), editing?.volumeType?.ordinal ?: 0, editing?.intensityType?.ordinal ?: 0,
                        editing?.effortValue ?: 0, primary.value.toLong(), Color.White.value.toLong(), { applySeries(viewModel, it); edit.value = EmptyState() }, 0, 0,
                    )(currentComposer, 0)
                    // The form is composed only while the flag is true; submitting applies the
                    // entry and clears the flag.
                    if (form.value == true) {
                        FormContentWrapper(StateToggleAction(form, 1), 1, 0, stringResource(R.string.series_sport), true, primary.value.toLong(), Color.White.value.toLong(),
                            { applySeries(viewModel, it); form.value = false }, {}, {}, {}, 0, 0, 0,
                        )(currentComposer, 0)
                    }
                    // The result carries viewModel.exercise, not the event exercise shown above,
                    // so only edits already applied to the view model are returned.
                    Button({
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra(DetailExerciseEditableActivity.EXERCISE_SELECTED_KEY, viewModel.exercise))
                        activity.finish()
                    }, Modifier.padding(16.dp)) { Text(stringResource(R.string.save)) }
                }
            }
        }).invoke(composer, changed)
    }
}

/** The dialog's types go to every series (a new exercise gets its first); the form's entry makes the sport series. */
private fun applySeries(viewModel: WorkoutExerciseViewModel, submitted: Any) = with(viewModel) {
    // copy keeps every other field; only the series list is replaced.
    exercise = exercise.copy(
        series = when (submitted) {
            is SeriesTypeSelection -> exercise.series.ifEmpty { listOf(WorkoutSeries(1)) }.map {
                it.copy(volumenType = submitted.volumeType ?: it.volumenType, intensityType = submitted.intensityType ?: it.intensityType, effortValue = submitted.effort)
            }
            else -> (1..(submitted as SeriesEntry).rounds).map { WorkoutSeries(it, submitted.duration.totalSeconds.toDouble(), volumenType = WorkoutVolumenType.valueOf(submitted.format)) }
        },
    )
    // Called after the assignment, so the hook sees the new series.
    onExerciseUpdated()
}
