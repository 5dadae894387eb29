package com.zalnerix.common.entities.api.integration

/** Where a workout comes from: an integrated platform's id, or 0 for the centre's own. */
data class WorkoutMobileOrigin(val idPlatform: Int = 0, val idWorkout: Int = 0)
