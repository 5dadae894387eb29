/*
 * Holds one button-area body per case index and draws it when Compose invokes it with a Composer.
 * Each constructor fills two colors, two untyped arguments and the case. renderContent switches on
 * the case, casts the arguments to the types that branch needs, reads strings and state, and
 * passes a click action and a flag to AppButton, or to FilterFooter in case 1. The casts tie each
 * case to a fixed argument layout, so the caller and the branch must agree.
 */
package ui.composeLambdas

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.actions.ActionCallback
import app.diary.adapter.ActionLambda
import app.actions.ClickActionHandler
import clickactions.FormActionLambda
import common.AppButton
import common.FilterFooter
import com.Zaltalin.TgApp.R
import common.colorResource
import common.painterResource
import common.stringResource
import com.zalnerix.timetablebooking.ui.activities.FilterCalendarTypesActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import counterstate.CounterUiState
import exportactions.ExportActionLambda
import exportstate.ExportState
import filteractions.FilterActivityLambda
import filterstate.FilterUiState
import formstate.FormController
import formstate.FormModel
import formstate.FormUiState
import kotlin.jvm.internal.Lambda
import schedule.ScheduleViewModel

class ComposeContentLambda : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * Picks the branch in renderContent: 0 to 5 each have their own branch, and any other value,
     * negative included, falls to the last branch.
     */
    val caseIndex: Int
    val containerColor: Long
    val contentColor: Long
    /**
     * Its type depends on the case: a callback in cases 0 and 2, a State of FilterUiState in case
     * 1, a ScheduleViewModel in case 3, a Context in case 4 and the last branch, and a FormModel
     * in case 5. A mismatch throws ClassCastException when the branch runs.
     */
    val firstArg: Any?
    val secondArg: Any?

    constructor(containerColor: Long, contentColor: Long, context: Context, text: String) : super(2) {
        // This constructor always selects case 4, which reads firstArg as the Context and
        // secondArg as the String passed to ActionCallback.
        caseIndex = 4
        this.containerColor = containerColor
        this.contentColor = contentColor
        firstArg = context
        secondArg = text
    }

    /**
     * This constructor and the next store the same five values unchanged, only in a different
     * parameter order, so callers must place firstArg and secondArg to match the branch named by
     * caseIndex.
     */
    constructor(containerColor: Long, contentColor: Long, secondArg: Any?, firstArg: Any?, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.secondArg = secondArg
        this.firstArg = firstArg
    }

    constructor(secondArg: Any?, containerColor: Long, contentColor: Long, firstArg: Any?, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.secondArg = secondArg
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.firstArg = firstArg
    }

    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    /**
     * Each branch opens with the same skip check on the second parameter, which is read despite
     * its name. A skip returns before any resource or state is read, and since nothing follows the
     * when, each return ends the whole call.
     */
    fun renderContent(composer: Composer, ignored: Int) {
        val modifier = Modifier
        when (caseIndex) {
            0 -> {
                // Skips the content when the composer reports nothing to recompose.
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                var itemModifier = modifier
                    .background(colorResource(R.color.button_bar, composer), RectangleShape)
                    .padding(16.dp)
                val statusText = stringResource(R.string.button_bar_action, composer)
                // Any non-empty String in secondArg makes this true; for example, "abc" has length
                // 3 > 0. It becomes AppButton's last argument.
                val isExpandedIndicator = (secondArg as String).length > 0
                AppButton(
                    0, 0,
                    containerColor, contentColor,
                    composer, itemModifier, null,
                    statusText,
                    firstArg as () -> Unit,
                    isExpandedIndicator
                )
            }

            1 -> {
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val title = stringResource(R.string.filter_clear, composer)
                val subtitle = stringResource(R.string.filter_apply, composer)
                // Reads isLoading from the FilterUiState held in firstArg. Because State.value is
                // read during composition, a change to that State can cause this body to run
                // again.
                val state = ((firstArg as State<*>).value as FilterUiState).isLoading
                val activity = secondArg as FilterCalendarTypesActivity
                // True when either the selected-group list or the selected-activity list is
                // non-empty; for example, no groups and one activity gives true.
                val selection = !(activity.filterTypeSelected.value as FilterTypeSelected).groupInSelected.isEmpty() ||
                    !(activity.filterTypeSelected.value as FilterTypeSelected).activityIdSelected.isEmpty()
                // Both actions wrap the same activity and differ only in the case value. They are
                // rebuilt on every pass, unlike the remembered export action in case 2.
                val onClose = FilterActivityLambda(activity, 5)
                val onDone = FilterActivityLambda(activity, 6)
                FilterFooter(
                    null,
                    title,
                    selection,
                    null,
                    onClose,
                    subtitle,
                    null,
                    state,
                    containerColor,
                    contentColor,
                    onDone,
                    false,
                    composer,
                    0,
                    0,
                    2121
                )
            }

            2 -> {
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val cta = stringResource(R.string.export, composer)
                val exportState = secondArg as State<*>
                val attachments = exportState.value as ExportState
                // The export button gets true only once ExportState.result is non-null.
                val enabled = attachments.result != null
                // Keeps the remembered action until the state or the callback changes.
                composer.startReplaceableGroup(-1873728667)
                val stateChanged = composer.changed(exportState)
                val callback = firstArg as (Any?) -> Unit
                // The non-short-circuit or makes composer.changed(callback) run even when the
                // state already changed, so both inputs are recorded on every pass.
                val invalid = stateChanged or composer.changed(callback)
                // A new ExportActionLambda is built and stored only when an input changed or the
                // slot read back is Composer.Empty by identity. Otherwise the stored instance is
                // reused, so the action keeps its identity between passes.
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = ExportActionLambda(exportState, callback)
                    composer.updateRememberedValue(remembered)
                }
                val onComplete = remembered as () -> Unit
                // This call closes the group opened above. Start and end must stay paired on every
                // path, so no return may sit between them.
                composer.endReplaceableGroup()
                AppButton(0, 5, containerColor, contentColor, composer, null, null, cta, onComplete, enabled)
            }

            3 -> {
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val label = stringResource(R.string.counter_reload, composer)
                // True only while count is zero or below: a count of 0 gives true, a count of 3
                // gives false.
                val enabled = ((secondArg as State<*>).value as CounterUiState).count <= 0L
                val action = ActionLambda(22, firstArg as ScheduleViewModel)
                AppButton(0, 5, containerColor, contentColor, composer, null, null, label, action, enabled)
            }

            4 -> {
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val label = stringResource(R.string.open_link, composer)
                val icon = painterResource(R.drawable.ic_open_link, composer)
                // Wraps the Context and String from the first constructor. The button's last
                // argument here is always false.
                val callback = ActionCallback(firstArg as Context, 23, secondArg as String)
                AppButton(512, 9, containerColor, contentColor, composer, null, icon, label, callback, false)
            }

            5 -> {
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                var paddedModifier = modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp)
                val text = stringResource(R.string.save, composer)
                val currentValue = (secondArg as State<*>).value as FormUiState
                // Compares the form's current and initial values with equals, so saving turns on
                // only after an edit makes them differ, and undoing the edit turns it off again.
                val enabled = currentValue.current != currentValue.initial
                val action = FormActionLambda(firstArg as FormModel, 0)
                AppButton(
                    384, 0,
                    containerColor, contentColor,
                    composer, paddedModifier, null,
                    text, action, enabled
                )
            }

            else -> {
                // Reached for any caseIndex outside 0 to 5. Here secondArg must be a
                // FormController and firstArg a Context.
                if ((ignored and 0xb) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val text = stringResource(R.string.form_edit, composer)
                val icon = painterResource(R.drawable.ic_edit, composer)
                val callback = ClickActionHandler(
                    secondArg as FormController,
                    0,
                    firstArg as Context
                )
                AppButton(
                    512, 9,
                    containerColor, contentColor,
                    composer, null, icon, text, callback, false
                )
            }
        }
    }
}
