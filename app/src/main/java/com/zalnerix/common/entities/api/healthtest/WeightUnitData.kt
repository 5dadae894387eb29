package com.zalnerix.common.entities.api.healthtest

/** One weighing as the health test sends it: each measure with its unit text. */
data class WeightUnitData(
    val adiposity: Float,
    val adiposityUnit: String,
    val age: Int,
    val ageUnit: String,
    val calories: Float,
    val caloriesUnit: String,
    val date: String,
    val dateFormat: String,
    val imc: Float,
    val imcUnit: String,
    val boneMass: Float,
    val boneMassUnit: String,
    val bodyFat: Float,
    val bodyFatUnit: String,
    val muscleMass: Float,
    val muscleMassUnit: String,
    val metabolicAge: Int,
    val metabolicAgeUnit: String,
    val basalMetabolism: Float,
    val percentageWater: Float,
    val weightUnit: String,
    val idDevice: Int,
    val weight: Float,
)
