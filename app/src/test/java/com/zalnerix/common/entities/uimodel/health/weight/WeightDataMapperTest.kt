/*
 * Checks the weight mappers against fixed measurements. It covers the detail rows built from
 * WeightData and WeightDataPro in metric and imperial settings, the one-decimal labels, the
 * payload conversions and the daily calorie count. metric uses the default
 * RegionalConfigurationDataSettings, and imperial changes only the unit texts to ft and lb; the
 * expected values show that this alone switches masses to pounds. The last test checks how some
 * API entities serialize with Gson or are read by their callers.
 */
package com.zalnerix.common.entities.uimodel.health.weight

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.reward.rewardsSettings.RewardsSettings
import com.zalnerix.common.entities.api.selftraining.AssignRoutine
import com.zalnerix.common.entities.api.selftraining.Objective
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The weight mappers, labels and payloads, and the entities as their callers read them. */
@RunWith(RobolectricTestRunner::class)
class WeightDataMapperTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val metric = RegionalConfigurationDataSettings()
    private val imperial = RegionalConfigurationDataSettings(centimetersText = "ft", kilogramsText = "lb")
    /**
     * A single sample is shared by the tests. bodyFat 18.456 checks rounding to two decimals, and
     * whole values check output without decimals.
     */
    private val data = WeightData(date = "2026-03-01", weight = 70f, imc = 22.86f, bodyFat = 18.456f, muscleMass = 30f,
        boneMass = 3f, visceralFat = 6f, basalMetabolism = 1500f, percentageWater = 55f)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun detailRowsConvertMassesAndCountDailyCalories() {
        val rows = WeightDataMapper.INSTANCE.getListWeightDetailsBascule(data, metric, ActivityLevel.SEDENTARY)
        assertEquals(listOf(WeightDataDetailsType.WEIGHT, WeightDataDetailsType.BODY_FAT, WeightDataDetailsType.MUSCLE_MASS,
            WeightDataDetailsType.IMC, WeightDataDetailsType.VISCERAL_FAT, WeightDataDetailsType.BASAL_METABOLISM,
            WeightDataDetailsType.DIARY_CALORIES, WeightDataDetailsType.BONE_MASS, WeightDataDetailsType.PORCENTAGE_WATER), rows.map { it.type })
        // 18.456 appears as 18.46, and whole numbers have no decimal part. Daily calories for
        // SEDENTARY are 1500 × 1.2 = 1800.
        assertEquals(listOf("70", "18.46", "30", "22.86", "6", "1500", "1800", "3", "55"), rows.map { it.value })
        // The IMC and visceral fat rows carry no unit.
        assertEquals(listOf("kg", "%", "kg", null, null, "Kcal", "Kcal", "kg", "%"), rows.map { it.unit })
        assertEquals("Las calorías que gastas al día según tu actividad.", context.getString(rows[6].infoRes!!))

        val inPounds = WeightDataMapper.INSTANCE.getListWeightDetailsBascule(data, imperial, ActivityLevel.VERY_ACTIVE)
        // Masses are converted to pounds: 70 × 2.2046 gives 154.32, 30 gives 66.14 and 3 gives
        // 6.61. Percentages, IMC and basal metabolism stay as they are, and VERY_ACTIVE gives 1500
        // × 1.9 = 2850.
        assertEquals(listOf("154.32", "18.46", "66.14", "22.86", "6", "1500", "2850", "6.61", "55"), inPounds.map { it.value })
        assertEquals("lb", inPounds[0].unit)
    }

    @Test
    fun proRowsTakeTheFatPercentageAndPutVisceralFatLast() {
        val pro = WeightDataPro(weight = 80f, bodyFatPercentage = 21.5f, visceralFat = 9f, basalMetabolism = 1700f)
        val details = WeightDataMapper.INSTANCE.getListWeightDetailsBascule(pro, metric, ActivityLevel.MODERATE)
        assertEquals(9, details.size)
        // For WeightDataPro the second row comes from bodyFatPercentage, and visceral fat moves to
        // the end.
        assertEquals("21.5", details[1].value)
        assertEquals(listOf(WeightDataDetailsType.VISCERAL_FAT, "9"), listOf(details.last().type, details.last().value))
        // Index 5 holds daily calories here: 1700 × 1.55 = 2635 for MODERATE.
        assertEquals("2635", details[5].value)
    }

    @Test
    fun labelsRoundToOneDecimalInTheCentresUnits() {
        // The labels round to one decimal: 30 kg becomes 66.14 lb and prints as 66.1; 12.94 gives
        // 12.9 and 18.46 gives 18.5.
        assertEquals("Músculo: 66.1 lb.", WeightDataAdvanceKt.getMuscleLabel(30f, context, imperial))
        assertEquals("Grasa: 12.9 kg.", WeightDataAdvanceKt.getGreaseLabel(12.94f, context, metric))
        assertEquals("Grasa: 18.5 %.", WeightDataAdvanceKt.getGreasePercentageLabel(18.46f, context))
    }

    @Test
    fun payloadsCarryEachMeasureInItsPlace() {
        val unitData = WeightDataKt.toWeightUnitData(data)
        assertEquals(listOf(70f, 18.456f, 30f, 3f, 1500f, 55f, "2026-03-01"),
            listOf(unitData.weight, unitData.bodyFat, unitData.muscleMass, unitData.boneMass, unitData.basalMetabolism, unitData.percentageWater, unitData.date))

        val pro = WeightDataPro(date = "2026-03-02", weight = 80f, height = 180f, bodyFatPercentage = 21f, bodyFatKgTrunk = 9f, muscleKgRightArm = 3.5f)
        val sent = WeightDataKt.toSendMeasurementsData(pro)
        assertEquals(listOf("2026-03-02", 80f, 180f, 21f, 9f, 3.5f),
            listOf(sent.date, sent.weight, sent.height, sent.bodyFatPercentage, sent.detail.bodyFatKgTrunk, sent.detail.muscleKgRightArm))
        // 1505.5 × 1.375 = 2070.06 for LIGHT, returned as the whole number 2070.
        assertEquals(2070, WeightDataKt.diaryComsumedCalies(ActivityLevel.LIGHT, 1505.5))
    }

    @Test
    fun entitiesReadAsTheirCallersUseThem() {
        val rewards = Gson().fromJson("""{"points": 40, "redeem": [{"actionType": 1, "actionTypeText": "Canje", "date": "2026-01-02",
            "description": "Botella", "idRedeem": "r1", "idReward": "w1", "points": 30, "reward": "Botella", "imageReward": {"url": "http://img/b.png"}}],
            "urlAmbassador": "http://amb"}""", RewardsSettings::class.java)
        assertEquals("http://img/b.png", rewards.redeem.single().imageReward.url)
        // The whole JSON string is compared, so both the field names and their order must match.
        assertEquals("""{"accessToken":"t","idCentro":12,"idRutina":7}""", Gson().toJson(AssignRoutine("t", 12, 7)))

        val objective = Objective(description = "", descriptionTag = "", idCenter = 1, idFamily = 1, idLanguage = 1, idObjective = 1,
            idPrimaryObjective = 1, idScaleBorg = 1, isEditable = false, objective = "", pictureName = "", scaleBorg = "", tag = "", pictureUrl = "p")
        assertEquals("p", objective.getUrlPhoto())
        // Once backgroundPictureUrl is set, getUrlPhoto returns it rather than pictureUrl.
        assertEquals("", objective.copy(backgroundPictureUrl = "").getUrlPhoto())

        // Each entry's value is expected to equal its ordinal.
        assertEquals(DiaryComponentEnum.entries.map { it.ordinal }, DiaryComponentEnum.entries.map { it.value })
    }
}
