/*
 * Names the actions a workout's options sheet can offer and the menus it can open. Each menu
 * variant carries the items its actions work on: nothing for the session menu, a list for
 * multi-delete, one exercise, one block, or a super series with one of its exercises.
 */
package com.zalnerix.workout.utils

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/** The options a workout's sheet offers. */
enum class ExerciseSheetOptions { ADD_EXERCISE, CREATE_SUPER_SERIES, CREATE_BLOCK, DELETE_MULTIPLE, REORDER, CANCEL_SESSION, EDIT, UNDO, DELETE }

/** Which menu the options sheet shows, with the items it is about. */
sealed class ElementsToSheetModalOptions {
    object SessionOptionMenu : ElementsToSheetModalOptions()

    data class MultiDeleteOptionMenu(val items: List<WorkoutItem>) : ElementsToSheetModalOptions()

    data class ExerciseOptionMenu(val exercise: WorkoutExerciseItem) : ElementsToSheetModalOptions()

    data class BlockOptionMenu(val block: WorkoutItem) : ElementsToSheetModalOptions()

    data class ExerciseInSuperSerieOptionMenu(val superSerie: WorkoutSuperSerieItem, val exercise: WorkoutExerciseItem) : ElementsToSheetModalOptions()
}
