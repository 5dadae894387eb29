/*
 * Holds every argument of SportSeriesWorkoutDialog so the dialog can be called later as a plain
 * (Composer, Int) function, forwarding the stored values with the composer it receives.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.workout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.workout.form.SportSeriesWorkoutDialog

/**
 * Wrapper for SportSeriesWorkoutDialog
 */
class ContentWrapper(
    private val enabled: Boolean,
    private val action: () -> Unit,
    private val valueOne: Int,
    private val valueTwo: Int,
    private val valueThree: Int,
    private val stateA: Long,
    private val stateB: Long,
    private val onChange: (Any) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is ignored. The stored changedFlags, with its lowest bit set and
     * passed through updateChangedFlags, goes to the dialog instead, while defaultFlags passes
     * unchanged.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        SportSeriesWorkoutDialog(
            enabled,
            action,
            valueOne,
            valueTwo,
            valueThree,
            stateA,
            stateB,
            onChange,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
