/*
 * Turns one scale reading, a WeightData or a WeightDataPro, into a new list of nine display rows,
 * one for each WeightDataDetailsType constant. Each row carries its type, the value already
 * formatted as text, a unit string or null, and a string resource id. Both overloads read the
 * regional configuration for the metric test and the mass unit label. They pass the activity level
 * to WeightDataKt.diaryComsumedCalies for the calories row.
 */
package com.zalnerix.common.entities.uimodel.health.weight;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings;

import format.NumberFormatter;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * Stateless mapper reached through INSTANCE; the private constructor allows no other instances
 * from outside the class.
 */
public final class WeightDataMapper {
    /**
     * Created once when the class initializes. Both overloads are instance methods, so callers
     * reach them through this shared reference rather than through static calls.
     */
    public static final WeightDataMapper INSTANCE = new WeightDataMapper();

    // Masses are shown in pounds unless the regional configuration is metric
    public final ArrayList<WeightDataDetails> getListWeightDetailsBascule(WeightData data, RegionalConfigurationDataSettings regionalConfiguration, ActivityLevel activityLevel) {
        // Entries follow this order: weight, fat, muscle, IMC, visceral fat, basal metabolism,
        // calories, bone mass, water. Only weight, muscle mass and bone mass are converted to
        // pounds. Values go through roundTo with 2, unlike the 1 used by the labels.
        Intrinsics.checkNotNullParameter(data, "data");
        // The metric test is an exact match of getCentimetersText against "cm", and any other text
        // takes the pound branch. That branch multiplies in double and casts back to float, while
        // the unit label still comes from getKilogramsText. For example, 80 kg becomes 176.3696,
        // and roundTo(2) leaves about 176.37.
        Intrinsics.checkNotNullParameter(regionalConfiguration, "regionalConfiguration");
        // The activity level feeds only the DIARY_CALORIES row, which is basal metabolism times
        // its activity factor, rounded by roundToInt. For example, 1650.4 with factor 1.2 gives
        // 1980.48, shown as 1980.
        Intrinsics.checkNotNullParameter(activityLevel, "activityLevel");
        // IMC and VISCERAL_FAT have no unit, so they pass null plus the extra 4, null arguments.
        // DIARY_CALORIES is an int shown through String.valueOf without NumberFormatter.
        return CollectionsKt.arrayListOf(new WeightDataDetails(WeightDataDetailsType.WEIGHT, NumberFormatter.format(NumberFormatter.roundTo(2, Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm") ? data.getWeight() : (float) (data.getWeight() * 2.20462))), regionalConfiguration.getKilogramsText(), Integer.valueOf(R.string.weight_info)), new WeightDataDetails(WeightDataDetailsType.BODY_FAT, NumberFormatter.format(NumberFormatter.roundTo(2, data.getBodyFat())), "%", Integer.valueOf(R.string.fat_info)), new WeightDataDetails(WeightDataDetailsType.MUSCLE_MASS, NumberFormatter.format(NumberFormatter.roundTo(2, Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm") ? data.getMuscleMass() : (float) (data.getMuscleMass() * 2.20462))), regionalConfiguration.getKilogramsText(), Integer.valueOf(R.string.muscle_info)), new WeightDataDetails(WeightDataDetailsType.IMC, NumberFormatter.format(NumberFormatter.roundTo(2, data.getImc())), null, Integer.valueOf(R.string.imc_info), 4, null), new WeightDataDetails(WeightDataDetailsType.VISCERAL_FAT, NumberFormatter.format(NumberFormatter.roundTo(2, data.getVisceralFat())), null, Integer.valueOf(R.string.visceral_fat_info), 4, null), new WeightDataDetails(WeightDataDetailsType.BASAL_METABOLISM, NumberFormatter.format(NumberFormatter.roundTo(2, data.getBasalMetabolism())), "Kcal", Integer.valueOf(R.string.basal_metabolism_info)), new WeightDataDetails(WeightDataDetailsType.DIARY_CALORIES, String.valueOf(WeightDataKt.diaryComsumedCalies(activityLevel, data.getBasalMetabolism())), "Kcal", Integer.valueOf(R.string.diary_calories_info)), new WeightDataDetails(WeightDataDetailsType.BONE_MASS, NumberFormatter.format(NumberFormatter.roundTo(2, Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm") ? data.getBoneMass() : (float) (data.getBoneMass() * 2.20462))), regionalConfiguration.getKilogramsText(), Integer.valueOf(R.string.bone_mass_info)), new WeightDataDetails(WeightDataDetailsType.PORCENTAGE_WATER, NumberFormatter.format(NumberFormatter.roundTo(2, data.getPercentageWater())), "%", Integer.valueOf(R.string.water_info)));
    }

    /**
     * Pro variant with the same entries, but body fat comes from getBodyFatPercentage and
     * VISCERAL_FAT moves to the end of the list.
     */
    public final ArrayList<WeightDataProDetails> getListWeightDetailsBascule(WeightDataPro data, RegionalConfigurationDataSettings regionalConfiguration, ActivityLevel activityLevel) {
        // All three checks run before any row is built, so a null data, configuration or activity
        // level throws from Intrinsics and no partial list comes back.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(regionalConfiguration, "regionalConfiguration");
        Intrinsics.checkNotNullParameter(activityLevel, "activityLevel");
        // Index 4 holds BASAL_METABOLISM here but VISCERAL_FAT in the WeightData list, so code
        // that reads rows by position must know which overload built them. BODY_FAT is a
        // percentage and is never converted. The per-segment fat and muscle values of
        // WeightDataPro do not become rows.
        return CollectionsKt.arrayListOf(new WeightDataProDetails(WeightDataDetailsType.WEIGHT, NumberFormatter.format(NumberFormatter.roundTo(2, Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm") ? data.getWeight() : (float) (data.getWeight() * 2.20462))), regionalConfiguration.getKilogramsText(), Integer.valueOf(R.string.weight_info)), new WeightDataProDetails(WeightDataDetailsType.BODY_FAT, NumberFormatter.format(NumberFormatter.roundTo(2, data.getBodyFatPercentage())), "%", Integer.valueOf(R.string.fat_info)), new WeightDataProDetails(WeightDataDetailsType.MUSCLE_MASS, NumberFormatter.format(NumberFormatter.roundTo(2, Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm") ? data.getMuscleMass() : (float) (data.getMuscleMass() * 2.20462))), regionalConfiguration.getKilogramsText(), Integer.valueOf(R.string.muscle_info)), new WeightDataProDetails(WeightDataDetailsType.IMC, NumberFormatter.format(NumberFormatter.roundTo(2, data.getImc())), null, Integer.valueOf(R.string.imc_info), 4, null), new WeightDataProDetails(WeightDataDetailsType.BASAL_METABOLISM, NumberFormatter.format(NumberFormatter.roundTo(2, data.getBasalMetabolism())), "Kcal", Integer.valueOf(R.string.basal_metabolism_info)), new WeightDataProDetails(WeightDataDetailsType.DIARY_CALORIES, String.valueOf(WeightDataKt.diaryComsumedCalies(activityLevel, data.getBasalMetabolism())), "Kcal", Integer.valueOf(R.string.diary_calories_info)), new WeightDataProDetails(WeightDataDetailsType.BONE_MASS, NumberFormatter.format(NumberFormatter.roundTo(2, Intrinsics.areEqual(regionalConfiguration.getCentimetersText(), "cm") ? data.getBoneMass() : (float) (data.getBoneMass() * 2.20462))), regionalConfiguration.getKilogramsText(), Integer.valueOf(R.string.bone_mass_info)), new WeightDataProDetails(WeightDataDetailsType.PORCENTAGE_WATER, NumberFormatter.format(NumberFormatter.roundTo(2, data.getPercentageWater())), "%", Integer.valueOf(R.string.water_info)), new WeightDataProDetails(WeightDataDetailsType.VISCERAL_FAT, NumberFormatter.format(NumberFormatter.roundTo(2, data.getVisceralFat())), null, Integer.valueOf(R.string.visceral_fat_info), 4, null));
    }

    private WeightDataMapper() {
    }
}
