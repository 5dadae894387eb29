package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.profile.ProfileScreen

/** The contents of the home tabs: the profile's screen; the others, not part of this app yet, show the tab's title. */
enum class PlaceholderContent(val title: String) : (Composer, Int) -> Unit {
    HOME("Inicio"), CENTER("Centro"), PROFILE("Perfil");

    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(ordinal, true, @Composable { if (this == PROFILE) ProfileScreen() else TabTitle(title) }).invoke(composer, changed)
    }
}

@Composable
internal fun TabTitle(title: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(title) }
}
