package app.ui.fields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/** A form's text field. */
@Composable
fun FormTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    readOnly: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
) = OutlinedTextField(value, onValueChange, modifier, readOnly = readOnly, label = label, trailingIcon = trailingIcon, keyboardOptions = keyboardOptions, singleLine = true)

/** A form's text field that shows when its value is wrong. */
@Composable
fun ValidatedTextField(
    modifier: Modifier,
    value: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) = OutlinedTextField(
    value, onValueChange, modifier, label = { Text(label) }, trailingIcon = trailingIcon, isError = isError,
    visualTransformation = visualTransformation, keyboardOptions = keyboardOptions, singleLine = true,
)
