package com.zalnerix.common.entities.uimodel.health.weight

/** One weighing from a scale. */
data class WeightData(
    val date: String = "",
    val weight: Float = 0f,
    val imc: Float = 0f,
    val bodyFat: Float = 0f,
    val adiposity: Float = 0f,
    val muscleMass: Float = 0f,
    val boneMass: Float = 0f,
    val visceralFat: Float = 0f,
    val basalMetabolism: Float = 0f,
    val percentageWater: Float = 0f,
    val calories: Float = 0f,
)

/** One weighing from a professional scale, with fat and muscle mass per body segment. */
data class WeightDataPro(
    val date: String = "",
    val weight: Float = 0f,
    val height: Float = 0f,
    val imc: Float = 0f,
    val bodyFatPercentage: Float = 0f,
    val muscleMass: Float = 0f,
    val boneMass: Float = 0f,
    val visceralFat: Float = 0f,
    val basalMetabolism: Float = 0f,
    val percentageWater: Float = 0f,
    val bodyFatKgTrunk: Float = 0f,
    val bodyFatKgLeftLeg: Float = 0f,
    val bodyFatKgLeftArm: Float = 0f,
    val bodyFatKgRightLeg: Float = 0f,
    val bodyFatKgRightArm: Float = 0f,
    val muscleKgTrunk: Float = 0f,
    val muscleKgLeftLeg: Float = 0f,
    val muscleKgLeftArm: Float = 0f,
    val muscleKgRightLeg: Float = 0f,
    val muscleKgRightArm: Float = 0f,
)

/** How active the member is: the factor that turns basal metabolism into daily calories. */
enum class ActivityLevel(val activityFactor: Double) {
    SEDENTARY(1.2),
    LIGHT(1.375),
    MODERATE(1.55),
    ACTIVE(1.725),
    VERY_ACTIVE(1.9),
}
