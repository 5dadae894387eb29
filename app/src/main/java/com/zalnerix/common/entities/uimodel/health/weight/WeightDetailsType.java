/*
 * Two weight detail modes, BASCULE and HISTORICAL, exposed through a cached entries list for
 * iteration.
 */
package com.zalnerix.common.entities.uimodel.health.weight;

import kotlin.enums.EnumEntriesKt;

public enum WeightDetailsType {
    BASCULE,
    HISTORICAL;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
