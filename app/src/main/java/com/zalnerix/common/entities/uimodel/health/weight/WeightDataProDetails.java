/*
 * Both constructors only forward to WeightDataDetails, so the mask form still drops the unit when
 * the mask has its 4 bit set.
 */
package com.zalnerix.common.entities.uimodel.health.weight;

/** A row of a professional scale's weighing details. */
public final class WeightDataProDetails extends WeightDataDetails {
    public WeightDataProDetails(WeightDataDetailsType type, String value, String unit, Integer infoRes) {
        super(type, value, unit, infoRes);
    }

    public WeightDataProDetails(WeightDataDetailsType type, String value, String unit, Integer infoRes, int mask, Object marker) {
        super(type, value, unit, infoRes, mask, marker);
    }
}
