package com.zalnerix.common.entities.uimodel.health.weight;

import kotlin.enums.EnumEntriesKt;

/**
 * Declaration order here does not set the order of detail lists; WeightDataMapper builds its lists
 * in its own sequence.
 */
public enum WeightDataDetailsType {
    WEIGHT(2131231192, 2131953627),
    BODY_FAT(2131231004, 2131952498),
    MUSCLE_MASS(2131231114, 2131953027),
    IMC(2131231075, 2131952878),
    VISCERAL_FAT(2131231186, 2131953594),
    BASAL_METABOLISM(2131231003, 2131952476),
    BONE_MASS(2131231006, 2131952499),
    DIARY_CALORIES(2131231019, 2131952649),
    PORCENTAGE_WATER(2131231189, 2131953166);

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
