package R1

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Renamed library class: ItemTouchHelper, with attachToRecyclerView as i. */
class G_2(callback: Callback) : ItemTouchHelper(callback) {
    fun i(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}
