/*
 * Holds two detail destinations that take an explicit Composer, wrap their body in bridge with a
 * fixed key and show it inside NavigationButtons. AmbassadorScreen offers back and next and shows
 * the page's address. ProgramItemDetailScreen offers back only and shows the item's name and
 * description when an item is given.
 */
package destinations

import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import common.NavigationButtons
import common.bridge
import ui.composeLambdas.ComposeContentLambda

/** Detail screens of the navigation destinations, called with an explicit composer. */
object DetailScreens {
    /** The ambassador programme's page: its address opens outside the app. */
    fun AmbassadorScreen(onBack: () -> Unit, url: String, modifier: Modifier?, onNext: () -> Unit, composer: Composer, changed: Int, mask: Int) =
        bridge(composer, 0xBF01) {
            val context = LocalContext.current
            val colors = MaterialTheme.colors
            NavigationButtons(onBack, onNext, modifier ?: Modifier) {
                Text(url)
                // The theme colours and context are read in composition and passed with url to a
                // ComposeContentLambda, which is invoked right away on the current composer; the
                // colours go as raw Long values.
                ComposeContentLambda(colors.primary.value.toLong(), colors.onPrimary.value.toLong(), context, url)(currentComposer, 0)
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
