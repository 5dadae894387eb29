/*
 * Routes one incoming value into a single MutableState, with kind choosing both the cast and the
 * update. The value can be text, a layout size, an integer selection, a workout item to toggle, a
 * series to open for editing, or a Boolean flag. A value of the wrong type for its kind fails at
 * the cast with ClassCastException.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import app.workout.selection.WorkoutSelection
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/**
 * State updater for event setters - handles all the when-based state transitions
 */
class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Unit> {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0, 4, 5, 6 -> updateText(value as String)
            1 -> onPositioned(value as LayoutCoordinates)
            2 -> onPositioned(value as LayoutCoordinates)
            3 -> onPositioned(value as LayoutCoordinates)
            7, 8, 15, 16, 17 -> updateSelection(value as Int)
            9, 10, 12 -> updateItem(value as WorkoutItem)
            11 -> {
                val serie = value as WorkoutSeries
                // Opens the series editor by copying the exercise id, the series number, and the
                // volume, intensity and effort values and types.
                state.value = SeriesEditState(
                    open = true,
                    idWorkoutExercise = serie.idWorkoutExercise,
                    serie = serie.numberSerie,
                    volumeValue = serie.volumenValue,
                    volumeType = serie.volumenType,
                    intensityValue = serie.intensityValue,
                    intensityType = serie.intensityType,
                    effortValue = serie.effortValue,
                    effortType = serie.effortType
                )
            }
            13, 14 -> setFlag(value as Boolean)
            else -> setFlag(value as Boolean)
        }
    }

    private fun updateText(value: String) {
        state.value = value
    }

    /**
     * Kind 7 appends to the stored SnapshotStateList, duplicates included. Kind 8 removes the
     * first equal element and does nothing if there is none. Kinds 15, 16 and 17 replace the state
     * with the Int.
     */
    private fun updateSelection(value: Int) {
        when (kind) {
            7 -> (state.value as SnapshotStateList<Int>).add(value)
            8 -> (state.value as SnapshotStateList<Int>).remove(value)
            else -> state.value = value
        }
    }

    // Toggles the item: removes it when an item with the same order exists, else appends it
    private fun updateItem(item: WorkoutItem) {
        // A null selection fails here with a NullPointerException. Example: with orders 1 and 2
        // stored, an incoming order 2 gives [1] and an incoming order 3 gives [1, 2, 3]; every
        // element that shares the order is dropped.
        val container = (state.value as WorkoutSelection?)!!
        val currentItems = (state.value as WorkoutSelection?)!!.items
        val exists = currentItems.any { it.order == item.order }

        val newItems: ArrayList<WorkoutItem> = if (exists) {
            val filtered = (state.value as WorkoutSelection?)!!.items
            val filteredList = ArrayList<WorkoutItem>()
            for (element in filtered) {
                if (element.order != item.order) {
                    filteredList.add(element)
                }
            }
            filteredList
        } else {
            val newList = ArrayList<WorkoutItem>()
            newList.addAll((state.value as WorkoutSelection?)!!.items)
            newList.add(item)
            newList
        }
        // A new WorkoutSelection is written that keeps the workout, so the state receives a new
        // value rather than an in-place change.
        state.value = WorkoutSelection(container.workout, newItems)
    }

    private fun onPositioned(coordinates: LayoutCoordinates) {
        state.value = coordinates.size.toSize()
    }

    /**
     * Kinds 13 and 14 store the given Boolean. Any other kind that reaches here stores true,
     * whatever the value was.
     */
    private fun setFlag(value: Boolean) {
        when (kind) {
            13, 14 -> state.value = value
            else -> state.value = true
        }
    }
}
