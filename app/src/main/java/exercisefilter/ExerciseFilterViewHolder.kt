/*
 * Binds one exercise-filter checkbox row for each of three item kinds. Each overload passes the
 * item's name to the inherited bind, together with a ShopEventHandler built from this holder, a
 * fixed number that differs per kind, and the item.
 */
package exercisefilter

import app.ui.shop.ShopEventHandler
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import databinding.ItemFilterCheckboxBinding

/** A row of the exercise filter: an objective, a sport or an activity. */
class ExerciseFilterViewHolder(binding: ItemFilterCheckboxBinding, selection: FilterSelection, listener: SelectionListener) :
    FilterCheckboxHolder(binding, selection, listener) {
    fun bind(item: ExercisesObjectiveFilterItem) = bind(item.name, ShopEventHandler(this, 14, item))
    fun bind(item: Sport) = bind(item.name, ShopEventHandler(this, 15, item))
    fun bind(item: Activity) = bind(item.name, ShopEventHandler(this, 16, item))
}
