package diarynav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.Zaltalin.TgApp.R
import model.DiaryActivityState
import screens.TitledScreen

/** The diary's routes. */
enum class DiaryDestination(val route: String) { main("diary") }

/** The diary's main destination: its title and a way back. */
class DiaryScreenContent(val state: DiaryActivityState, private val onBack: () -> Unit, val variant: Int) :
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        composableLambdaInstance(1866639390, true, @Composable { TitledScreen(stringResource(R.string.diary), onBack) }).invoke(composer, 0)
    }
}
