package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import common.AppButton

// The app's list rows, cards and choices, for code that holds an explicit composer.

/** A list row: a tap on its title opens it; its button runs the row's second action. */
fun ListRow(item: ListItem, containerColor: Long, contentColor: Long, onClick: () -> Unit, onAction: () -> Unit, composer: Composer, changed: Int, mask: Int) {
    composableLambdaInstance(0xE5A1, true, @Composable {
        Row {
            Text(item.title, Modifier.clickable(onClick = onClick))
            AppButton(stringResource(R.string.action_continue), containerColor, contentColor, onAction)
        }
    }).invoke(composer, 0)
}

/** A card: a tap opens it; its button selects it. */
fun ItemCard(card: CardItem, containerColor: Long, contentColor: Long, onClick: () -> Unit, onSelect: (Any?) -> Unit, composer: Composer, changed: Int, mask: Int) {
    composableLambdaInstance(0xE6A8, true, @Composable {
        Card(Modifier.clickable(onClick = onClick)) {
            Row {
                Text(card.title)
                AppButton(stringResource(R.string.action_accept), containerColor, contentColor, { onSelect(card) })
            }
        }
    }).invoke(composer, 0)
}

/** A choice to confirm: a tap on its label selects it; accept and cancel close it. */
fun ConfirmChoice(onConfirm: () -> Unit, label: String, containerColor: Long, contentColor: Long, onCancel: () -> Unit, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(0xE6A7, true, @Composable {
        Column {
            Text(label, Modifier.clickable { onSelect(label) })
            Row {
                AppButton(stringResource(R.string.action_accept), containerColor, contentColor, onConfirm)
                AppButton(stringResource(R.string.action_cancel), containerColor, contentColor, onCancel)
            }
        }
    }).invoke(composer, 0)
}
