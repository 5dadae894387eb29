/*
 * Extension-style helpers that reshape weight models into other forms. One estimates daily
 * calories from basal metabolism and an activity level. Another copies a WeightData into the
 * broader WeightUnitData, filling fields it lacks with defaults. The last flattens a WeightDataPro
 * into the request body SendMeasurementsProData, including a per-segment detail object.
 */
package com.zalnerix.common.entities.uimodel.health.weight;

import com.zalnerix.common.entities.api.health.weightpro.SendMeasurementsProData;
import com.zalnerix.common.entities.api.health.weightpro.SendMeasurementsProDetail;
import com.zalnerix.common.entities.api.healthtest.WeightUnitData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

public final class WeightDataKt {
    /**
     * Multiplies basal metabolism by the level's activity factor and rounds to the nearest int.
     * For example, 1500 with a factor of 1.375 gives 2062.5, and roundToInt turns that into 2063.
     */
    public static final int diaryComsumedCalies(ActivityLevel level, double basalMetabolism) {
        Intrinsics.checkNotNullParameter(level, "<this>");
        return MathKt.roundToInt(basalMetabolism * level.getActivityFactor());
    }

    public static final WeightUnitData toWeightUnitData(WeightData data) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        // Fields WeightData lacks are filled with empty strings and zeros. Because the constructor
        // takes many same-typed arguments in a row, moving one to the wrong position would compile
        // without error.
        return new WeightUnitData(data.getAdiposity(), "", 0, "", data.getCalories(), "", data.getDate(), "", data.getImc(), "", data.getBoneMass(), "", data.getBodyFat(), "", data.getMuscleMass(), "", 0, "", data.getBasalMetabolism(), data.getPercentageWater(), "", 0, data.getWeight());
    }

    public static final SendMeasurementsProData toSendMeasurementsData(WeightDataPro pro) {
        Intrinsics.checkNotNullParameter(pro, "<this>");
        String date = pro.getDate();
        float bodyFatPercentage = pro.getBodyFatPercentage();
        float basalMetabolism = pro.getBasalMetabolism();
        float imc = pro.getImc();
        float height = pro.getHeight();
        float muscleMass = pro.getMuscleMass();
        float visceralFat = pro.getVisceralFat();
        float percentageWater = pro.getPercentageWater();
        float weight = pro.getWeight();
        float boneMass = pro.getBoneMass();

        // Body fat kilograms come first, then muscle kilograms. Each group runs trunk, left leg,
        // left arm, right leg, right arm.
        SendMeasurementsProDetail detail = new SendMeasurementsProDetail(pro.getBodyFatKgTrunk(), pro.getBodyFatKgLeftLeg(), pro.getBodyFatKgLeftArm(), pro.getBodyFatKgRightLeg(), pro.getBodyFatKgRightArm(), pro.getMuscleKgTrunk(), pro.getMuscleKgLeftLeg(), pro.getMuscleKgLeftArm(), pro.getMuscleKgRightLeg(), pro.getMuscleKgRightArm());

        // The argument order differs from the order the values are read above. For instance, imc
        // comes before basal metabolism here, so edits must follow the constructor's order.
        return new SendMeasurementsProData(bodyFatPercentage, imc, basalMetabolism, date, detail, height, muscleMass, visceralFat, percentageWater, weight, boneMass);
    }
}
