/*
 * Declares the five tab destinations of the home navigation host, mapping each route to its screen
 * composable; only the fifth tab receives the activity.
 */
package app.home

import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.home.HomeActivity
import com.zalnerix.shop.ui.fragments.ShopTab
import common.FourthTabScreen
import common.HomeScreen
import homeroutes.HomeRoutes
import navhelpers.FifthTabScreen
import navhelpers.composableScreen
import screens.SecondTabScreen

/**
 * Returned as a builder lambda so HomeActivityContent can pass it straight to NavHost, which runs
 * it when building the graph.
 */
internal fun homeNavGraph(activity: HomeActivity): NavGraphBuilder.() -> Unit = {
    composableScreen(HomeRoutes.Home) {
        // Logged once each time the Home route enters composition, not on every recomposition.
        LaunchedEffect(Unit) { FirebaseAnalytics.getInstance(activity).logEvent("View_HomeScreen", null) }
        HomeScreen()
    }
    composableScreen(HomeRoutes.Second) {
        SecondTabScreen()
    }
    composableScreen(HomeRoutes.Third) {
        ShopTab()
    }
    composableScreen(HomeRoutes.Fourth) {
        FourthTabScreen()
    }
    composableScreen(HomeRoutes.Fifth) {
        FifthTabScreen(activity = activity)
    }
}
