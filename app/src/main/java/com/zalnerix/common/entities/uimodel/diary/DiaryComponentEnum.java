/*
 * Nine constants, each holding an int value that equals its position from 0 to 8. A cached Kotlin
 * entries list built once from values() lets callers iterate them.
 */
package com.zalnerix.common.entities.uimodel.diary;

import kotlin.enums.EnumEntriesKt;

public enum DiaryComponentEnum {
    HEADER(0),
    ASSISTANT(1),
    DIARY(2),
    TRAINING(3),
    WEIGHT(4),
    DIET(5),
    CHAT(6),
    SHOP(7),
    REWARDS(8);

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    DiaryComponentEnum(int value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Code that maps stored ints back to constants relies on this value, so reordering or
     * inserting constants must keep each number unchanged.
     */
    public final int getValue() {
        return value;
    }
}
