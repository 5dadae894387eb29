/*
 * Loads and searches the exercise bank for ExercisesBankViewModel through two CoroutineTask jobs
 * that write ExercisesBankUiState into its state. Loading keeps the fetched list in the view
 * model's exercises. Search filters that kept list instead of asking the repository again, so it
 * works only after a load.
 */
package app.workout

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import kotlin.coroutines.Continuation

data class ExercisesBankUiState(
    val exercises: List<ExerciseBankItem>? = null,
    val isLoading: Boolean = false,
    val search: String? = null,
    val isError: Boolean = false,
) {
    /** Java's defaults form: each set bit of [mask] (1, 2, 4, 8) puts that field's default in. */
    constructor(exercises: List<ExerciseBankItem>?, isLoading: Boolean, search: String?, isError: Boolean, mask: Int) :
        this(exercises.takeIf { mask and 1 == 0 }, isLoading && mask and 2 == 0, search.takeIf { mask and 4 == 0 }, isError && mask and 8 == 0)
}

class LoadExercisesJob(vm: ExercisesBankViewModel, c: Continuation<*>?) : CoroutineTask({
    with(vm) {
        // Loading is shown first. A null result gives an empty list with isError set.
        state.value = ExercisesBankUiState(isLoading = true)
        filterBank = exercisesBankRepository.getExercises(filterIndex)
        exercises = filterBank?.exercises.orEmpty()
        state.value = ExercisesBankUiState(exercises.filterIsInstance<ExerciseBankItem>(), isError = filterBank == null)
    }
})

class SearchExercisesJob(vm: ExercisesBankViewModel, term: String, c: Continuation<*>?) : CoroutineTask({
    // A case-insensitive substring match; an empty term keeps every exercise.
    vm.state.value = ExercisesBankUiState(vm.exercises.filterIsInstance<ExerciseBankItem>().filter { it.name.contains(term, true) }, search = term)
})
