/*
 * Holds three composable lambdas for the home, center and profile tabs, each created once when the
 * class loads and wrapping the matching PlaceholderContent value.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable contents of the tabs.
 */
public abstract class TabDefinitions {
    public static final ComposableLambda centerTab;
    public static final ComposableLambda homeTab;
    public static final ComposableLambda profileTab;

    static {
        PlaceholderContent homeContent = PlaceholderContent.HOME;
        // Each lambda gets its own fixed key and is created with tracking off.
        homeTab = ComposableLambdaKt.composableLambdaInstance(1612070745, false, homeContent);
        PlaceholderContent centerContent = PlaceholderContent.CENTER;
        centerTab = ComposableLambdaKt.composableLambdaInstance(2060186330, false, centerContent);
        PlaceholderContent profileContent = PlaceholderContent.PROFILE;
        profileTab = ComposableLambdaKt.composableLambdaInstance(-1786665381, false, profileContent);
    }
}
