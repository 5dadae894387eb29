/*
 * Holds a filter screen's ticked choices in three sets, one per item kind, and the base row holder
 * that shows a checkbox for an item. The holder's view is the checkbox itself. Each bind sets the
 * checkbox label and replaces its change listener, so a recycled row reports ticks only to its
 * latest handler.
 */
package exercisefilter

import androidx.recyclerview.widget.RecyclerView
import app.ui.shop.ShopEventHandler
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import databinding.ItemFilterCheckboxBinding

/** The choices ticked in a filter screen. */
class FilterSelection {
    val activitiesSelected = mutableSetOf<Activity>()
    val sportsSelected = mutableSetOf<Sport>()
    val exercisesSelected = mutableSetOf<ExercisesObjectiveFilterItem>()
}

fun interface SelectionListener {
    fun onSelectionChanged()
}

/** A filter row: its checkbox hands each tick to a ShopEventHandler that edits [selection]. */
abstract class FilterCheckboxHolder(val binding: ItemFilterCheckboxBinding, val selection: FilterSelection, val listener: SelectionListener) :
    RecyclerView.ViewHolder(binding.checkbox) {
    protected fun bind(name: String, onChecked: ShopEventHandler) {
        binding.checkbox.text = name
        binding.checkbox.setOnCheckedChangeListener { _, checked -> onChecked(checked) }
    }
}
