/*
 * Builds, for each bottom sheet, an ordered map from option to whether it is shown, which
 * SheetOptionsMenu turns into rows. Linked maps keep the menu order as written here.
 */
package workout.options

import com.zalnerix.workout.utils.ExerciseSheetOptions.*

/** The options of each sheet menu, each on or off; with a program selected the workout's structure stays as the program gives it. */
object ExerciseSheetSessionType {
    // With a program selected, only ADD_EXERCISE (when canAdd) and CANCEL_SESSION remain. For
    // example, hasExercises and isProgramSelected both true hide CREATE_SUPER_SERIES and
    // DELETE_MULTIPLE.
    fun mainSheetOptions(canAdd: Boolean, canCreateBlock: Boolean, hasExercises: Boolean, hasTwoItems: Boolean, isProgramSelected: Boolean) = linkedMapOf(
        ADD_EXERCISE to canAdd, CREATE_SUPER_SERIES to (hasExercises && !isProgramSelected), CREATE_BLOCK to (canCreateBlock && !isProgramSelected),
        DELETE_MULTIPLE to (hasExercises && !isProgramSelected), REORDER to (hasTwoItems && !isProgramSelected), CANCEL_SESSION to true,
    )

    fun multiDeleteSheetOptions(canDelete: Boolean) = linkedMapOf(DELETE to canDelete, UNDO to true)

    fun superSerieSheetOptions(canCreate: Boolean) = linkedMapOf(CREATE_SUPER_SERIES to canCreate, UNDO to true)

    fun sessionExerciseSheetOptions(canEdit: Boolean, hasOthers: Boolean, isProgramSelected: Boolean) =
        linkedMapOf(EDIT to canEdit, CREATE_SUPER_SERIES to (hasOthers && !isProgramSelected), UNDO to true, DELETE to !isProgramSelected)

    // Unlike the other menus, this one hides UNDO while a program is selected.
    fun blockSheetOptions(canEdit: Boolean, isProgramSelected: Boolean) = linkedMapOf(EDIT to canEdit, UNDO to !isProgramSelected, DELETE to !isProgramSelected)

    fun exerciseSheetOptions(hasOthers: Boolean) = linkedMapOf(EDIT to true, CREATE_SUPER_SERIES to hasOthers, DELETE to true)
}
