package com.zalnerix.common.entities.uimodel.workout.program

/** The distance units a sport series is measured in. */
enum class SportDistanceType { METERS, KILOMETERS, MILES }
