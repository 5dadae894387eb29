/*
 * Reuses the filter checkbox row for activities and sports, and each bind passes the item's name
 * along with a ShopEventHandler built from this holder, a mode and the item.
 */
package addreplace

import app.ui.shop.ShopEventHandler
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import databinding.ItemFilterCheckboxBinding
import exercisefilter.FilterCheckboxHolder
import exercisefilter.FilterSelection
import exercisefilter.SelectionListener

/** A row of the activity and sport filter. */
class ActivitySportViewHolder(binding: ItemFilterCheckboxBinding, selection: FilterSelection, listener: SelectionListener) :
    FilterCheckboxHolder(binding, selection, listener) {
    /**
     * Mode 12 is used for an activity and mode 13 for a sport.
     */
    fun bind(item: Activity) = bind(item.name, ShopEventHandler(this, 12, item))
    fun bind(item: Sport) = bind(item.name, ShopEventHandler(this, 13, item))
}
