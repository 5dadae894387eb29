/*
 * Shows a text field with an accept button below it, composed through a composable lambda that
 * runs at once with the caller's composer. The typed text lives in remembered state, and accepting
 * passes the current text to onPick.
 */
package picker

import androidx.compose.foundation.layout.Column
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.Zaltalin.TgApp.R
import common.AppButton

/** A value typed by the member; accept hands it on. */
fun Picker(onPick: Function1<*, *>, containerColor: Long, contentColor: Long, composer: Composer, changed: Int) {
    composableLambdaInstance(0x91C4E5, true, @Composable {
        // The text is remembered across recompositions and starts empty, so an immediate accept
        // hands on an empty string.
        val text = remember { mutableStateOf("") }
        Column {
            TextField(text.value, { text.value = it })
            // onPick must take a String, because the unchecked cast lets any Function1 through.
            @Suppress("UNCHECKED_CAST")
            AppButton(stringResource(R.string.action_accept), containerColor, contentColor, { (onPick as (String) -> Any?)(text.value) })
        }
    }).invoke(composer, 0)
}
