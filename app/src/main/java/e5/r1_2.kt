package e5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import common.AppButton
import components.ListItem

/** Renamed helper of the app's lists, called with an explicit composer. */
object r1_2 {
    /** A list row: a tap on its title opens it; its button runs the row's second action. */
    fun q(item: ListItem, containerColor: Long, contentColor: Long, onClick: () -> Unit, onAction: () -> Unit, composer: Composer, changed: Int, mask: Int) {
        composableLambdaInstance(0xE5A1, true, @Composable {
            Row {
                Text(item.title, Modifier.clickable(onClick = onClick))
                AppButton(stringResource(R.string.action_continue), containerColor, contentColor, onAction)
            }
        }).invoke(composer, 0)
    }
}
