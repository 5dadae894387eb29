/*
 * Draws one of three workout UI sections from one class: a full-screen naming sheet, a filter
 * footer with two buttons, or the save and continue actions. Each secondary constructor fixes a
 * variant code and packs its own arguments into three untyped slots, and invoke switches on that
 * code and casts the slots back. The shared checked flag picks edit or new text in the naming
 * sheet, enables the clear button in the footer, and chooses between two buttons or one in the
 * save section. All mutable data lives in MutableState objects owned by the caller.
 */
package app.workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.FilterConfigData

/**
 * The private constructor can only be reached through the three secondary constructors, so the
 * slot contents always match what invoke casts them to for that variant.
 */
class FilterScreenContent private constructor(
    private val variant: Int,
    private val checked: Boolean,
    private val primaryColor: Color,
    private val secondaryColor: Color,
    private val payload: Any?,
    private val callback: Any?,
    private val onChange: Any?,
) {

    /**
     * Variant 0 stores nameState in payload, onDismiss in callback and onSave in onChange.
     */
    constructor(
        checked: Boolean,
        nameState: MutableState<String>,
        primaryColor: Color,
        secondaryColor: Color,
        onSave: (String) -> Unit,
        onDismiss: () -> Unit,
    ) : this(0, checked, primaryColor, secondaryColor, nameState, onDismiss, onSave)

    /**
     * Variant 1 stores data in payload, onCancel in callback and onClear in onChange.
     */
    constructor(
        checked: Boolean,
        primaryColor: Color,
        onCancel: () -> Unit,
        data: FilterConfigData?,
        secondaryColor: Color,
        onClear: () -> Unit,
    ) : this(1, checked, primaryColor, secondaryColor, data, onCancel, onClear)

    /**
     * Variant 2 stores confirmationState in payload, viewModel in callback and uiState in
     * onChange.
     */
    constructor(
        checked: Boolean,
        primaryColor: Color,
        secondaryColor: Color,
        uiState: MutableState<WorkoutUiState>,
        confirmationState: MutableState<Boolean>,
        viewModel: WorkoutViewModel,
    ) : this(2, checked, primaryColor, secondaryColor, confirmationState, viewModel, uiState)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        // Only 0 and 1 are matched explicitly, so variant 2 and any other code take the else
        // branch.
        when (variant) {
            0 -> {
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current
                // These casts must mirror the slot order set by the first secondary constructor,
                // or they throw ClassCastException at runtime.
                val nameState = payload as MutableState<String>
                val onSave = onChange as (String) -> Unit
                val onDismiss = callback as () -> Unit
                Column(
                    Modifier.fillMaxSize().background(colorResource(R.color.workout_name_background), RectangleShape),
                ) {
                    // When checked is true the edit title is shown, otherwise the new title.
                    val title = if (checked) stringResource(R.string.workout_name_edit_title) else stringResource(R.string.workout_name_new_title)
                    Toolbar(ToolbarConfig(title = title, backgroundColor = colorResource(R.color.workout_name_background)))
                    SeparatorLine()
                    val description = if (checked) stringResource(R.string.workout_name_edit_text) else stringResource(R.string.workout_name_new_text)
                    Text(
                        description,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
                        textAlign = TextAlign.Left,
                        style = sheetTextStyle(),
                    )
                    // The Done key only hides the keyboard and clears focus; it does not save, so
                    // the name is only submitted through the save button.
                    InputField(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        value = nameState.value,
                        onValueChange = remember { { value: String -> nameState.value = value } },
                        placeholder = nameFieldPlaceholder,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }),
                    )
                    // Action buttons are pushed to the bottom of the sheet
                    Column(
                        Modifier.fillMaxSize().padding(top = 32.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.Bottom,
                    ) {
                        // The button is disabled for whitespace-only input such as three spaces,
                        // because isBlank treats it as empty.
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            text = stringResource(R.string.save),
                            enabled = !nameState.value.isBlank(),
                            backgroundColor = primaryColor,
                            contentColor = secondaryColor,
                            onClick = remember(onSave) { { onSave(nameState.value) } },
                        )
                        Spacer(Modifier.height(24.dp))
                        TextActionButton(
                            text = stringResource(R.string.dismiss),
                            color = primaryColor,
                            onClick = onDismiss,
                        )
                    }
                }
            }
            1 -> {
                val data = payload as FilterConfigData?
                val onCancel = callback as () -> Unit
                val onClear = onChange as () -> Unit
                Row(
                    Modifier.fillMaxWidth().background(colorResource(R.color.workout_filter_footer), RectangleShape),
                ) {
                    // This button is enabled by checked alone and invokes the callback passed as
                    // onCancel.
                    TextActionButton(
                        modifier = Modifier.weight(1f).padding(top = 16.dp, end = 8.dp, bottom = 16.dp),
                        text = stringResource(R.string.filter_clear),
                        enabled = checked,
                        color = primaryColor,
                        onClick = onCancel,
                    )
                    // A null data or a null filterSelected falls back to true through the elvis
                    // operator, which is then negated to false, so the button is disabled. It is
                    // enabled only when a non-empty filterSelected exists.
                    val hasFilters = !(data?.filterSelected?.isEmpty() ?: true)
                    OutlinedActionButton(
                        modifier = Modifier.weight(1f).padding(end = 8.dp),
                        text = stringResource(R.string.filter_apply),
                        enabled = hasFilters,
                        color = primaryColor,
                        contentColor = secondaryColor,
                        onClick = remember(onClear) { { onClear() } },
                    )
                }
            }
            else -> {
                // The MutableState passed to the third constructor is read here through its
                // read-only State view.
                val uiState = onChange as State<WorkoutUiState>
                // While loading, this variant draws nothing at all.
                if (!uiState.value.isLoading) {
                    val viewModel = callback as WorkoutViewModel
                    // When checked, two buttons are shown; otherwise a single button advances
                    // through onContinueClick.
                    if (checked) {
                        val confirmationState = payload as MutableState<Boolean>
                        // The secondary button only sets confirmationState to true, which hands
                        // the confirmation step to whichever code observes that state, while the
                        // primary button saves directly through the view model.
                        DualActionButtons(
                            modifier = Modifier.fillMaxWidth(),
                            secondaryText = stringResource(R.string.workout_save_confirm),
                            onSecondaryClick = remember { { confirmationState.value = true } },
                            primaryText = stringResource(R.string.workout_save),
                            primaryColor = primaryColor,
                            secondaryColor = secondaryColor,
                            onPrimaryClick = { viewModel.onSaveClick() },
                        )
                    } else {
                        OutlinedActionButton(
                            text = stringResource(R.string.workout_save),
                            color = primaryColor,
                            contentColor = secondaryColor,
                            onClick = { viewModel.onContinueClick() },
                        )
                    }
                }
            }
        }
    }
}
