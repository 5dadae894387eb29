/*
 * Pure transforms of the workout's item list. Each method returns a new list, leaves its input
 * untouched and matches items by equality.
 */
package app.workout

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class WorkoutListBuilder {
    /**
     * The chosen items leave the list, and their exercises come back as one super serie at the
     * end. It is numbered one above the count of existing super series, so with two present it
     * gets order 3.
     */
    fun addSuperSerie(name: String, exercises: List<*>, items: List<*>) =
        items.filterNot { it in exercises } + WorkoutSuperSerieItem(exercises.filterIsInstance<WorkoutExerciseItem>(), items.count { it is WorkoutSuperSerieItem } + 1, name)

    fun addItems(added: List<*>, items: List<*>) = items + added

    fun replaceInSuperSerie(superSerie: WorkoutSuperSerieItem, old: WorkoutExerciseItem, new: WorkoutExerciseItem, items: List<*>) =
        replaceExercise(superSerie, superSerie.copy(exercises = superSerie.exercises.map { if (it == old) new else it }), items)

    /**
     * Every item equal to old is replaced, not just the first.
     */
    fun replaceExercise(old: Any, new: Any, items: List<*>) = items.map { if (it == old) new else it }

    fun addExercise(exercise: WorkoutExerciseItem, items: List<*>) = items + exercise
}
