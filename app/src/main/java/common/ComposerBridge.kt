package common

import androidx.compose.foundation.layout.Column
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController
import com.Zaltalin.TgApp.R

/** Runs composable [content] for code that holds an explicit composer, as the compiled screens' callers do. */
fun bridge(composer: Composer, key: Int, content: @Composable () -> Unit) {
    composableLambdaInstance(key, true, content).invoke(composer, 0)
}

/** colorResource, for code that holds an explicit composer. */
@OptIn(InternalComposeApi::class)
fun colorResource(id: Int, composer: Composer): Color = Color(ContextCompat.getColor(composer.consume(LocalContext), id))

/** rememberNavController, for code that holds an explicit composer. */
fun rememberNavController(navigators: Array<Navigator<out NavDestination>>, composer: Composer): NavHostController =
    composableLambdaInstance(-1196110939, true, @Composable { rememberNavController(*navigators) }).invoke(composer, 0) as NavHostController

/** stringResource, for code that holds an explicit composer. */
@OptIn(InternalComposeApi::class)
fun stringResource(id: Int, composer: Composer): String = composer.consume(LocalContext).getString(id)

/** painterResource, for code that holds an explicit composer. */
fun painterResource(id: Int, composer: Composer): Painter =
    composableLambdaInstance(0x6206, true, @Composable { painterResource(id) }).invoke(composer, 0) as Painter

/** A screen's content over its back and continue buttons. */
@Composable
fun NavigationButtons(onBack: (() -> Unit)?, onNext: (() -> Unit)?, modifier: Modifier = Modifier, content: @Composable () -> Unit = {}) {
    Column(modifier) {
        content()
        onNext?.let { TextButton(it) { Text(stringResource(R.string.action_continue)) } }
        onBack?.let { TextButton(it) { Text(stringResource(R.string.action_back)) } }
    }
}
