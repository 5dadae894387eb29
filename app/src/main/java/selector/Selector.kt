/*
 * Lists the model's options as radio rows with an accept button beneath them. The chosen index is
 * held in remembered state that starts at 0, so the first option counts as chosen until another is
 * tapped. Accepting passes the model and that state to an ActionCallback and runs it.
 */
package selector

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.actions.ActionCallback
import app.ui.actions.SelectorModel
import com.Zaltalin.TgApp.R
import common.AppButton

/** One choice among the model's options; accept hands its index to the model. */
fun Selector(model: SelectorModel, containerColor: Long, contentColor: Long, composer: Composer, changed: Int) {
    composableLambdaInstance(0x5E1EC7, true, @Composable {
        val selected = remember { mutableIntStateOf(0) }
        Column {
            model.options.forEachIndexed { index, option ->
                Row(Modifier.selectable(selected.intValue == index) { selected.intValue = index }) {
                    // The radio button has no handler of its own, so it only mirrors the row's
                    // state.
                    RadioButton(selected.intValue == index, onClick = null)
                    Text(option)
                }
            }
            // The state object itself is passed, not its current value.
            AppButton(stringResource(R.string.action_accept), containerColor, contentColor, { ActionCallback(model, 0, selected)() })
        }
    }).invoke(composer, 0)
}
