/*
 * Each enum constant is itself a composable body, so a tab is drawn by invoking its constant with
 * the Composer. PROFILE shows ProfileScreen, CENTER hosts NavCenterFragment in the center
 * container, and HOME shows its title centred.
 */
package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.profile.ProfileScreen
import com.Zaltalin.TgApp.R
import com.zalnerix.center.ui.NavCenterFragment
import navhelpers.FragmentTab

/** The contents of the home tabs: the home's title, the centre of the account in use, the profile's screen. */
enum class PlaceholderContent(val title: String) : (Composer, Int) -> Unit {
    HOME("Inicio"), CENTER("Centro"), PROFILE("Perfil");

    override fun invoke(composer: Composer, changed: Int) {
        // The ordinal is the composable lambda's key, so each constant gets its own group.
        composableLambdaInstance(ordinal, true, @Composable {
            when (this) {
                PROFILE -> ProfileScreen()
                // The composition's context must be a FragmentActivity, and any other context
                // fails the cast.
                CENTER -> FragmentTab(LocalContext.current as FragmentActivity, R.id.center_container) { NavCenterFragment() }
                else -> TabTitle(title)
            }
        }).invoke(composer, changed)
    }
}

@Composable
internal fun TabTitle(title: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(title) }
}
