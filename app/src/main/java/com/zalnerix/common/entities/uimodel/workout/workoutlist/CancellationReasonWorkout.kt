/*
 * The three cancellation reasons for a workout, as enum constants.
 */
package com.zalnerix.common.entities.uimodel.workout.workoutlist

enum class CancellationReasonWorkout { LACK_OF_MATERIAL_OR_SPACE, BE_INJURED, NOT_SUITABLE_FOR_ME }
