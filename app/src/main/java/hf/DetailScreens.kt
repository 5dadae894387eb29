package hf

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.actions.ActionCallback
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import common.NavigationButtons
import common.bridge

/** Detail screens of the navigation destinations, called with an explicit composer. */
object DetailScreens {
    /** The ambassador programme's page: its address opens outside the app. */
    fun AmbassadorScreen(onBack: () -> Unit, url: String, modifier: Modifier?, onNext: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xBF01) {
            val context = LocalContext.current
            NavigationButtons(onBack, onNext, modifier ?: Modifier) {
                Text(url)
                TextButton({ ActionCallback(context, 23, url)() }) { Text(stringResource(R.string.open_link)) }
            }
        }

    fun ProgramItemDetailScreen(item: ProgramItemDetailsDto?, modifier: Modifier?, onBack: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xBF03) {
            NavigationButtons(onBack, null, modifier ?: Modifier) {
                item?.let {
                    Text(it.name)
                    Text(it.description)
                }
            }
        }
}
