package p6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/** Renamed navigation-compose helpers, called with an explicit composer. */
object V_2 {
    fun h1(navigators: Array<K1.W_2>, composer: Composer): NavHostController =
        composableLambdaInstance(-1196110939, true, @Composable { rememberNavController(*navigators) }).invoke(composer, 0) as NavHostController
}
