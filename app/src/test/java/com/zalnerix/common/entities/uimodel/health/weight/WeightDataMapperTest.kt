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
    private val data = WeightData(date = "2026-03-01", weight = 70f, imc = 22.86f, bodyFat = 18.456f, muscleMass = 30f,
        boneMass = 3f, visceralFat = 6f, basalMetabolism = 1500f, percentageWater = 55f)

    @After
    fun tearDown() = stopKoin()

    private fun rows(details: List<WeightDataDetails>) = details.map { listOf(it.type, it.value, it.unit, context.getString(it.infoRes!!)) }

    @Test
    fun detailRowsConvertMassesAndCountDailyCalories() {
        val rows = rows(WeightDataMapper.INSTANCE.getListWeightDetailsBascule(data, metric, ActivityLevel.SEDENTARY))
        assertEquals(listOf(
            listOf(WeightDataDetailsType.WEIGHT, "70", "kg", "Tu peso corporal total."),
            listOf(WeightDataDetailsType.BODY_FAT, "18.46", "%", "La parte de tu peso que es grasa."),
            listOf(WeightDataDetailsType.MUSCLE_MASS, "30", "kg", "La parte de tu peso que es músculo."),
            listOf(WeightDataDetailsType.IMC, "22.86", null, "Tu peso en relación con tu altura."),
            listOf(WeightDataDetailsType.VISCERAL_FAT, "6", null, "La grasa que rodea tus órganos."),
            listOf(WeightDataDetailsType.BASAL_METABOLISM, "1500", "Kcal", "Las calorías que gastas en reposo."),
            listOf(WeightDataDetailsType.DIARY_CALORIES, "1800", "Kcal", "Las calorías que gastas al día según tu actividad."),
            listOf(WeightDataDetailsType.BONE_MASS, "3", "kg", "El peso de tus huesos."),
            listOf(WeightDataDetailsType.PORCENTAGE_WATER, "55", "%", "La parte de tu cuerpo que es agua."),
        ), rows)

        val inPounds = WeightDataMapper.INSTANCE.getListWeightDetailsBascule(data, imperial, ActivityLevel.VERY_ACTIVE)
        assertEquals(listOf("154.32", "18.46", "66.14", "22.86", "6", "1500", "2850", "6.61", "55"), inPounds.map { it.value })
        assertEquals("lb", inPounds[0].unit)
    }

    @Test
    fun proRowsTakeTheFatPercentageAndPutVisceralFatLast() {
        val pro = WeightDataPro(weight = 80f, bodyFatPercentage = 21.5f, visceralFat = 9f, basalMetabolism = 1700f)
        val details = WeightDataMapper.INSTANCE.getListWeightDetailsBascule(pro, metric, ActivityLevel.MODERATE)
        assertEquals(9, details.size)
        assertEquals("21.5", details[1].value)
        assertEquals(listOf(WeightDataDetailsType.VISCERAL_FAT, "9"), listOf(details.last().type, details.last().value))
        assertEquals("2635", details[5].value)
    }

    @Test
    fun labelsRoundToOneDecimalInTheCentresUnits() {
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
        assertEquals(2070, WeightDataKt.diaryComsumedCalies(ActivityLevel.LIGHT, 1505.5))
    }

    @Test
    fun entitiesReadAsTheirCallersUseThem() {
        val rewards = Gson().fromJson("""{"points": 40, "redeem": [{"actionType": 1, "actionTypeText": "Canje", "date": "2026-01-02",
            "description": "Botella", "idRedeem": "r1", "idReward": "w1", "points": 30, "reward": "Botella", "imageReward": {"url": "http://img/b.png"}}],
            "urlAmbassador": "http://amb"}""", RewardsSettings::class.java)
        assertEquals("http://img/b.png", rewards.redeem.single().imageReward.url)
        assertEquals("""{"accessToken":"t","idCentro":12,"idRutina":7}""", Gson().toJson(AssignRoutine("t", 12, 7)))

        val objective = Objective(description = "", descriptionTag = "", idCenter = 1, idFamily = 1, idLanguage = 1, idObjective = 1,
            idPrimaryObjective = 1, idScaleBorg = 1, isEditable = false, objective = "", pictureName = "", scaleBorg = "", tag = "", pictureUrl = "p")
        assertEquals("p", objective.getUrlPhoto())
        assertEquals("", objective.copy(backgroundPictureUrl = "").getUrlPhoto())

        assertEquals(DiaryComponentEnum.entries.map { it.ordinal }, DiaryComponentEnum.entries.map { it.value })
        assertEquals(listOf("Datos", "Estado"), TabsWeightType.getEntries().map { context.getString((it as TabsWeightType).resourceString) })
        assertEquals("Masa ósea", context.getString(WeightDataDetailsType.BONE_MASS.resourceText))
        assertEquals(listOf(WeightDetailsType.BASCULE, WeightDetailsType.HISTORICAL), WeightDetailsType.getEntries())
    }
}
