/*
 * Builds a submitted value from three text states and passes it to onSubmit. Kind 0 makes a
 * SeriesTypeSelection from volume format, intensity format and effort. Any other kind fills a
 * SeriesEntry with format, rounds and duration.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import app.ui.components.readDuration
import app.workout.form.readIntensityFormat
import app.workout.form.readVolumeFormat

/**
 * Action class for submit callbacks
 */
class SubmitAction(
    private val onSubmit: (Any) -> Unit,
    private val stateA: MutableState<String?>,
    private val stateB: MutableState<String>,
    private val stateC: MutableState<String>,
    private val kind: Int
) : Function0<Unit> {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                val volumeFormat = readVolumeFormat(stateA)
                val intensityFormat = readIntensityFormat(stateB)
                // Integer.parseInt throws NumberFormatException for empty or non-numeric text, so
                // onSubmit is never reached; the rounds parse below behaves the same way.
                val effort = Integer.parseInt(stateC.value)
                onSubmit(SeriesTypeSelection(volumeFormat, intensityFormat, effort))
            }
            else -> {
                val format = stateA.value ?: ""
                val rounds = Integer.parseInt(stateB.value)
                val duration = readDuration(stateC)
                val entry = SeriesEntry()
                entry.format = format
                entry.rounds = rounds
                entry.duration = duration
                onSubmit(entry)
            }
        }
    }
}
