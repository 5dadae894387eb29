/*
 * Draws the super serie card on the reorder screen as a composable lambda. Invoking it with a
 * composer builds a Compose group that reads the activity's view model on each composition and
 * shows the name and one formatted line.
 */
package workoutcards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.workout.activities.ReorderableSuperSerieActivity

/** The card over the reorder list: the super serie's name, its series and its rest. */
class CardInfoContent(private val activity: ReorderableSuperSerieActivity, private val hasImage: Boolean, private val variant: Int) : (Composer, Int) -> Unit {
    /**
     * The body is wrapped in a composable lambda instance and run at once with the given composer
     * and change flags, so this object can stand wherever a (Composer, Int) composable function is
     * expected.
     */
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(0x5C40, true, @Composable {
            val superSerie = activity.viewModel.superSerie
            Card(Modifier.fillMaxWidth().padding(16.dp)) {
                Column(Modifier.padding(16.dp)) {
                    Text(superSerie.name)
                    // The string resource takes its two arguments in this order: the number of
                    // series, then the rest time.
                    Text(stringResource(R.string.super_serie_info, superSerie.numberOfSeries, superSerie.restTime))
                }
            }
        }).invoke(composer, changed)
    }
}
