package workout.routes

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

/** An exercise as its screens show it. */
data class ExerciseModel(val idExercise: Int = 0, val name: String = "")

object WorkoutExerciseMapper {
    fun toModel(item: WorkoutExerciseItem) = ExerciseModel(item.idExercise, item.name)
}
