/*
 * Stores the arguments of SportSeriesWorkoutForm, including three text-field callbacks, so the
 * form can be called later as a (Composer, Int) function.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.workout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.workout.form.SportSeriesWorkoutForm

/**
 * Wrapper for SportSeriesWorkoutForm
 */
class FormContentWrapper(
    private val onSave: () -> Unit,
    private val sizeOne: Int,
    private val sizeTwo: Int,
    private val label: String,
    private val enabled: Boolean,
    private val stateA: Long,
    private val stateB: Long,
    private val action: (Any) -> Unit,
    private val onTextA: () -> Unit,
    private val onTextB: () -> Unit,
    private val onTextC: () -> Unit,
    private val extraA: Int,
    private val extraB: Int,
    private val extraC: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The changed argument is ignored. extraA gets its lowest bit set before updateChangedFlags,
     * extraB goes through updateChangedFlags as is, and extraC is passed untouched as the last
     * argument.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        SportSeriesWorkoutForm(
            onSave,
            sizeOne,
            sizeTwo,
            label,
            enabled,
            stateA,
            stateB,
            action,
            onTextA,
            onTextB,
            onTextC,
            composer,
            updateChangedFlags(extraA or 1),
            updateChangedFlags(extraB),
            extraC
        )
    }
}
