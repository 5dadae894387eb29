package app.navigation;

import navkeys.TabItemKey;

/**
 * Tab key of the diary home tab.
 */
public abstract class TabDiaryConstants {
    /**
     * Created once at class load and shared by every user of the diary home tab key.
     */
    public static final TabItemKey tabDiaryHome = new TabItemKey(6, "tabDiaryHome", null);
}
