package com.zalnerix.common.entities.uimodel.health.weight;

import L4.a_2;

/**
 * Constants hold no data; only their identity and declaration order matter.
 */
public enum WeightDetailsType {
    BASCULE,
    HISTORICAL;

    private static final kotlin.enums.EnumEntries $ENTRIES = a_2.F(values());

    public static final kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
