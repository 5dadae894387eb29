package com.zalnerix.common.entities.api

/** The member's personal data as the backend keeps it; birthdate is ISO (yyyy-MM-dd'T'HH:mm:ss), gender 0 man, 1 woman. */
data class PersonalData(
    val name: String = "",
    val lastName: String = "",
    val email: String = "",
    val birthdate: String? = null,
    val gender: Int = 0,
    val phonePrefix: String? = null,
    val phone: String = "",
    val measurements: Measurements = Measurements(),
    val weightHistory: List<WeightRecord> = emptyList(),
)

/** Height in cm and weight in kg. */
data class Measurements(val height: Double = 0.0, val weight: Double = 0.0)

data class WeightRecord(val date: String, val weight: Double)
