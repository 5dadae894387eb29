package com.zalnerix.common.entities.uimodel.health.weight;

/** One row of a weighing's details: its type, the value as shown, its unit (none for ratios) and the text that explains it. */
public class WeightDataDetails {
    private final WeightDataDetailsType type;
    private final String value;
    private final String unit;
    private final Integer infoRes;

    public WeightDataDetails(WeightDataDetailsType type, String value, String unit, Integer infoRes) {
        this.type = type;
        this.value = value;
        this.unit = unit;
        this.infoRes = infoRes;
    }

    /** The form with Kotlin's default-argument mask that the mapper calls for rows without a unit (mask 4: the unit left out). */
    public WeightDataDetails(WeightDataDetailsType type, String value, String unit, Integer infoRes, int mask, Object marker) {
        this(type, value, (mask & 4) != 0 ? null : unit, infoRes);
    }

    public final WeightDataDetailsType getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    public final String getUnit() {
        return unit;
    }

    public final Integer getInfoRes() {
        return infoRes;
    }
}
