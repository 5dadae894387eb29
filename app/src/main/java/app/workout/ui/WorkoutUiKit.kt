/*
 * Compose building blocks for the workout screens, mostly thin wrappers that fix colours, borders
 * and padding on Material and Material3 components. The text and outlined buttons grey their label
 * when disabled. DualActionButtons puts one text button beside the app's primary button, and
 * FilterActionSheet is a tickable option row. The two state helpers write a Boolean MutableState
 * directly. SliderContent runs a Material3 Slider under a composer and change flags that its
 * caller passes in.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.workout.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The workout screens' parts. */
class ToolbarConfig(val title: String, val backgroundColor: Color)

/**
 * The bar shows only the config's title and background colour; no navigation icon or actions are
 * set.
 */
@Composable
fun Toolbar(config: ToolbarConfig) = TopAppBar({ Text(config.title) }, backgroundColor = config.backgroundColor)

@Composable
fun SeparatorLine() = Divider()

@Composable
fun sheetTextStyle() = MaterialTheme.typography.body1

@Composable
fun InputField(
    modifier: Modifier, value: String, onValueChange: (String) -> Unit, placeholder: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions,
) = OutlinedTextField(value, onValueChange, modifier, placeholder = placeholder, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions)

/**
 * Passes every argument unchanged, in the same order, to app.ui.buttons.PrimaryButton.
 */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, enabled: Boolean, backgroundColor: Color, contentColor: Color, onClick: () -> Unit) =
    app.ui.buttons.PrimaryButton(modifier, text, enabled, backgroundColor, contentColor, onClick)

/**
 * When disabled, the label is drawn in Color.Gray instead of color, and TextButton ignores clicks.
 */
@Composable
fun TextActionButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, color: Color, onClick: () -> Unit) =
    TextButton(onClick, modifier, enabled) { Text(text, color = if (enabled) color else Color.Gray) }

/**
 * The 1 dp border keeps color whether or not the button is enabled, while the label turns grey
 * when it is disabled.
 */
@Composable
fun OutlinedActionButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, color: Color, contentColor: Color, onClick: () -> Unit) =
    OutlinedButton(onClick, modifier, enabled, border = BorderStroke(1.dp, color)) { Text(text, color = if (enabled) color else Color.Gray) }

@Composable
fun DualActionButtons(
    modifier: Modifier, secondaryText: String, onSecondaryClick: () -> Unit, primaryText: String,
    primaryColor: Color, secondaryColor: Color, onPrimaryClick: () -> Unit, primaryEnabled: Boolean = true,
) = Row(modifier.padding(16.dp)) {
    // Both buttons take weight 1f, so each gets half of the row's width inside the 16 dp padding.
    // The text button is tinted with primaryColor and is always enabled.
    TextActionButton(Modifier.weight(1f), secondaryText, color = primaryColor, onClick = onSecondaryClick)
    // Only this button follows primaryEnabled. It receives secondaryColor as its content colour.
    PrimaryButton(Modifier.weight(1f), primaryText, primaryEnabled, primaryColor, secondaryColor, onPrimaryClick)
}

/** A filter option: its box, ticked or not, and its name; a click on the row runs [onClick]. */
@Composable
fun FilterActionSheet(enabled: Boolean, checked: Boolean, label: String, primaryColor: Color, secondaryColor: Color, onClick: () -> Unit, onChange: (Boolean) -> Unit) =
    Row(Modifier.fillMaxWidth().clickable(enabled, onClick = onClick)) {
        // Ticking the box itself calls onChange, while a click elsewhere on the row calls onClick.
        // Both are blocked when enabled is false.
        Checkbox(checked, onChange, enabled = enabled)
        // The label takes primaryColor when checked and secondaryColor otherwise, whether or not
        // the row is enabled.
        Text(label, Modifier.padding(12.dp), color = if (checked) primaryColor else secondaryColor)
    }

/**
 * A single write to the state. Composables that read it recompose with the new value.
 * updateStateFlag below does the same write.
 */
fun setStateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun updateStateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Lets callers name Material3's SliderState through this package.
 */
typealias SliderState = androidx.compose.material3.SliderState

/** Material3's Slider on [sliderState] (compiled form: the caller gives the composer and flags). */
fun SliderContent(
    modifier: Modifier, sliderState: SliderState, enabled: Boolean, interactionSource: MutableInteractionSource,
    thumb: (SliderState, Composer, Int) -> Unit, track: (SliderState, Composer, Int) -> Unit, composer: Composer, changed: Int,
) = composableLambdaInstance(0x5C30, true, @Composable {
    // The thumb and track callbacks are called with the composer current when each slot runs, and
    // with 0 as their change flags.
    Slider(sliderState, modifier, enabled, interactionSource = interactionSource,
        thumb = { thumb(it, currentComposer, 0) }, track = { track(it, currentComposer, 0) })
}).invoke(composer, changed)
