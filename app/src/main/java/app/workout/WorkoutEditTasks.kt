/*
 * Each task edits the list view model's workout. It builds a new item list from vm.workoutItems,
 * mostly through workoutListBuilder, and hands the list to show. show stores the list as
 * exerciseItems, copies it into workoutItems through refreshList and publishes it in items. Each
 * task reads workoutItems when it is invoked, so tasks run one after another see each other's
 * edits. Every task takes a trailing Continuation and does nothing with it.
 */
package app.workout

import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The editor's edits of the workout, in the form the result callbacks start them: `new XTask(vm, …, null)`. */
fun WorkoutListViewModel.show(list: List<Any?>) {
    // This must come first: refreshList copies exerciseItems into workoutItems, which the next
    // edit reads. Passing false also clears the loading flag in state.
    exerciseItems = list
    refreshList(false, false)
    items.value = list
}

/**
 * Only the bank item's id and name are passed on to the new exercise.
 */
private fun ExerciseBankItem.toExercise() = WorkoutExerciseItem(id, name)

/**
 * Works on a copy. If selected is not in the list, indexOf gives -1 and added goes first. Example:
 * [A, B, C] with B selected gives [A, B, X, C].
 */
private fun List<WorkoutExerciseItem>.plusAfter(selected: WorkoutExerciseItem, added: WorkoutExerciseItem) =
    toMutableList().apply { add(indexOf(selected) + 1, added) }

class AddExerciseToSuperSerie(private val vm: WorkoutListViewModel, private val superSerie: WorkoutSuperSerieItem, private val exercise: WorkoutExerciseItem, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The super serie is found in workoutItems by equality and replaced with a copy that has the
     * exercise appended. If no item equals it, the list is shown unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        vm.show(vm.workoutListBuilder.replaceExercise(superSerie, superSerie.copy(exercises = superSerie.exercises + exercise), vm.workoutItems))
}

class AddExerciseToWorkout(private val vm: WorkoutListViewModel, private val exercise: WorkoutExerciseItem, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The exercise goes at the end of the workout.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.show(vm.workoutListBuilder.addExercise(exercise, vm.workoutItems))
}

class AddExercisesToSuperSerie(private val vm: WorkoutListViewModel, private val superSerie: WorkoutSuperSerieItem, private val added: List<ExerciseBankItem>, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The bank items are appended in their given order. An empty list leaves the super serie as it
     * was.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.show(
        vm.workoutListBuilder.replaceExercise(superSerie, superSerie.copy(exercises = superSerie.exercises + added.map { it.toExercise() }), vm.workoutItems),
    )
}

class AddExercisesToWorkout(private val vm: WorkoutListViewModel, private val added: List<ExerciseBankItem>, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.show(vm.workoutListBuilder.addItems(added.map { it.toExercise() }, vm.workoutItems))
}

/** Puts the bank's exercise right after the selected one of the super serie. */
class AddNewExerciseToSuperSerie(
    private val vm: WorkoutListViewModel, private val superSerie: WorkoutSuperSerieItem, private val selected: WorkoutExerciseItem, private val added: ExerciseBankItem, c: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The stored super serie is matched by equality, so superSerie must be the instance currently
     * in workoutItems.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.show(
        vm.workoutListBuilder.replaceExercise(superSerie, superSerie.copy(exercises = superSerie.exercises.plusAfter(selected, added.toExercise())), vm.workoutItems),
    )
}

/** Puts the bank's exercise right after the selected one of the workout. */
class AddNewExerciseToWorkout(private val vm: WorkoutListViewModel, private val selected: WorkoutExerciseItem, private val added: ExerciseBankItem, c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * This edits workoutItems directly, without the builder, and follows plusAfter's rule: a
     * selected item that is not in the list puts the new exercise first.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        vm.show(vm.workoutItems.toMutableList().apply { add(indexOf(selected) + 1, added.toExercise()) })
}

/** Puts the reordered super serie in the place of the one with its order. */
class OrderSuperSerie(private val vm: WorkoutListViewModel, private val superSerie: WorkoutSuperSerieItem, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The match is by order, not equality, because the reordered copy no longer equals the stored
     * one. Every super serie with that order is replaced, and all other items are kept.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        vm.show(vm.workoutItems.map { if (it is WorkoutSuperSerieItem && it.order == superSerie.order) superSerie else it })
}

class ProcessWorkoutDto(private val vm: WorkoutListViewModel, private val dto: WorkoutDataDto, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.name.value = dto.name
        // The name is set first. Then dto.exercises becomes the whole list, replacing any earlier
        // edits.
        vm.show(dto.exercises)
    }
}

class ReplaceExercise(private val vm: WorkoutListViewModel, private val old: WorkoutExerciseItem, private val new: WorkoutExerciseItem, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.show(vm.workoutListBuilder.replaceExercise(old, new, vm.workoutItems))
}

class ReplaceExerciseInSuperSerie(
    private val vm: WorkoutListViewModel, private val superSerie: WorkoutSuperSerieItem, private val old: WorkoutExerciseItem, private val new: WorkoutExerciseItem, c: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The builder swaps old for new inside the super serie's exercises, then swaps the super serie
     * itself in the list.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.show(vm.workoutListBuilder.replaceInSuperSerie(superSerie, old, new, vm.workoutItems))
}

class UpdateWorkoutName(private val vm: WorkoutListViewModel, private val name: String, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the name changes; the list and the loading state stay as they are.
        vm.name.value = name
    }
}
