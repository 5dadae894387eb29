/*
 * A workout's platform id and workout id, both zero by default.
 */
package com.zalnerix.common.entities.api.integration

data class WorkoutMobileOrigin(val idPlatform: Int = 0, val idWorkout: Int = 0)
