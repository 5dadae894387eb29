package com.zalnerix.common.entities.uimodel.health.weight;

import com.Zaltalin.TgApp.R;
import kotlin.enums.EnumEntriesKt;

/**
 * Declaration order here does not set the order of detail lists; WeightDataMapper builds its lists
 * in its own sequence.
 */
public enum WeightDataDetailsType {
    WEIGHT(2131231192, R.string.weight_title),
    BODY_FAT(2131231004, R.string.body_fat_title),
    MUSCLE_MASS(2131231114, R.string.muscle_mass_title),
    IMC(2131231075, R.string.imc_title),
    VISCERAL_FAT(2131231186, R.string.visceral_fat_title),
    BASAL_METABOLISM(2131231003, R.string.basal_metabolism_title),
    BONE_MASS(2131231006, R.string.bone_mass_title),
    DIARY_CALORIES(2131231019, R.string.diary_calories_title),
    PORCENTAGE_WATER(2131231189, R.string.water_title);

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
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
     * Enum constants are shared, so a setter changes the icon or text for every later user of that
     * constant in the process.
     */
    public final void setResourceIcon(int resourceIcon) {
        this.resourceIcon = resourceIcon;
    }

    public final void setResourceText(int resourceText) {
        this.resourceText = resourceText;
    }
}
