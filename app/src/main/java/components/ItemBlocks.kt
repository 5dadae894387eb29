package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import common.AppButton
import common.bridge

// The app's list rows, cards and choices, for code that holds an explicit composer.

/** A list row: a tap on its title opens it; its button runs the row's second action. */
fun ListRow(item: ListItem, containerColor: Long, contentColor: Long, onClick: () -> Unit, onAction: () -> Unit, composer: Composer, changed: Int, mask: Int) {
    bridge(composer, 0xE5A1) {
        Row {
            Text(item.title, Modifier.clickable(onClick = onClick))
            AppButton(stringResource(R.string.action_continue), containerColor, contentColor, onAction)
        }
    }
}

/** A card: a tap opens it; its button selects it. */
fun ItemCard(card: CardItem, containerColor: Long, contentColor: Long, onClick: () -> Unit, onSelect: (Any?) -> Unit, composer: Composer, changed: Int, mask: Int) {
    bridge(composer, 0xE6A8) {
        Card(Modifier.clickable(onClick = onClick)) {
            Row {
                Text(card.title)
                AppButton(stringResource(R.string.action_accept), containerColor, contentColor, { onSelect(card) })
            }
        }
    }
}

/** A choice to confirm: a tap on its label selects it; accept and cancel close it. */
fun ConfirmChoice(onConfirm: () -> Unit, label: String, containerColor: Long, contentColor: Long, onCancel: () -> Unit, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) {
    bridge(composer, 0xE6A7) {
        Column {
            Text(label, Modifier.clickable { onSelect(label) })
            Row {
                AppButton(stringResource(R.string.action_accept), containerColor, contentColor, onConfirm)
                AppButton(stringResource(R.string.action_cancel), containerColor, contentColor, onCancel)
            }
        }
    }
}
