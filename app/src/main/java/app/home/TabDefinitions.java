package app.home;

import composables.TabOption;

/**
 * Composable contents of the tabs.
 */
public abstract class TabDefinitions {
    public static final TabOption centerTab;
    public static final TabOption homeTab;
    public static final TabOption profileTab;

    static {
        // All three tabs are built once at class load. Their integer arguments are fixed, and each
        // tab has a different one.
        PlaceholderContent homeContent = PlaceholderContent.HOME;
        homeTab = new TabOption(homeContent, false, 1612070745);
        PlaceholderContent centerContent = PlaceholderContent.CENTER;
        centerTab = new TabOption(centerContent, false, 2060186330);
        PlaceholderContent profileContent = PlaceholderContent.PROFILE;
        profileTab = new TabOption(profileContent, false, -1786665381);
    }
}
