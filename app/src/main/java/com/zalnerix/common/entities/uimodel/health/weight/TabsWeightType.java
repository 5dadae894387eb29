/*
 * Names the two weight tabs, each holding a numeric id and a string resource id that plain getters
 * read back.
 */
package com.zalnerix.common.entities.uimodel.health.weight;

import com.Zaltalin.TgApp.R;
import kotlin.enums.EnumEntriesKt;

public enum TabsWeightType {
    /**
     * id follows declaration order from 0; the second argument is stored as resourceString, not as
     * id.
     */
    DATA(0, R.string.weight_tab_data),
    STATUS(1, R.string.weight_tab_status);

    /**
     * $ENTRIES is built once when the class initializes, so getEntries returns the same list
     * object on every call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int resourceString;
    private final int id;

    TabsWeightType(int id, int resourceString) {
        this.id = id;
        this.resourceString = resourceString;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }

    public final int getResourceString() {
        return this.resourceString;
    }
}
