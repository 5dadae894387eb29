/*
 * Nine kinds of weight details, each paired with an icon drawable and a title string resource. A
 * cached entries list lets screens iterate every kind in declaration order.
 */
package com.zalnerix.common.entities.uimodel.health.weight;

import com.Zaltalin.TgApp.R;
import kotlin.enums.EnumEntriesKt;

public enum WeightDataDetailsType {
    WEIGHT(R.drawable.ic_weight, R.string.weight_title),
    BODY_FAT(R.drawable.ic_body_fat, R.string.body_fat_title),
    MUSCLE_MASS(R.drawable.ic_muscle_mass, R.string.muscle_mass_title),
    IMC(R.drawable.ic_imc, R.string.imc_title),
    VISCERAL_FAT(R.drawable.ic_visceral_fat, R.string.visceral_fat_title),
    BASAL_METABOLISM(R.drawable.ic_basal_metabolism, R.string.basal_metabolism_title),
    BONE_MASS(R.drawable.ic_bone_mass, R.string.bone_mass_title),
    DIARY_CALORIES(R.drawable.ic_diary_calories, R.string.diary_calories_title),
    PORCENTAGE_WATER(R.drawable.ic_water, R.string.water_title);

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
    /**
     * These fields are mutable, so they are not fixed at construction like usual enum state.
     */
    private int resourceIcon;
    private int resourceText;

    WeightDataDetailsType(int resourceIcon, int resourceText) {
        this.resourceIcon = resourceIcon;
        this.resourceText = resourceText;
    }

    public final int getResourceIcon() {
        return this.resourceIcon;
    }

    public final int getResourceText() {
        return this.resourceText;
    }

    /**
     * Enum constants are single shared instances, so a call here changes the icon that every user
     * of this constant sees for the rest of the process.
     */
    public final void setResourceIcon(int resourceIcon) {
        this.resourceIcon = resourceIcon;
    }

    public final void setResourceText(int resourceText) {
        this.resourceText = resourceText;
    }
}
