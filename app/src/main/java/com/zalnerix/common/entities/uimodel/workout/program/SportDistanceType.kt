package com.zalnerix.common.entities.uimodel.workout.program

/** The unit a sport's distance is entered in. */
enum class SportDistanceType(val symbol: String) { KILOMETERS("km"), METERS("m") }
