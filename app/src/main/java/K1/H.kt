package K1

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

/** Renamed navigation names: the controllers, the back-stack entry, and their members under short names. */
typealias H = NavHostController
typealias r_2 = NavBackStackEntry

fun H.l(route: String, builder: (NavOptionsBuilder) -> Unit) = navigate(route) { builder(this) }

/** navigate(route) with its defaults mask: the options are left out when the mask marks them. */
fun NavController.Companion.m(navController: NavController, route: String, navOptions: NavOptions?, mask: Int) =
    navController.navigate(route, navOptions)

val r_2.B: Bundle? get() = arguments
