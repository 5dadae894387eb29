/*
 * Wraps a WorkoutActions object as a no-argument function that calls its run method.
 */
package workout.sheet

import app.workout.WorkoutActions

class ActionRunner(
    val target: WorkoutActions,
) : () -> Unit {
    override fun invoke() {
        target.run()
    }
}
