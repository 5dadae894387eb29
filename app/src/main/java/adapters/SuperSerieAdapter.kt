/*
 * Shows a super serie as a RecyclerView in which position 0 is a header and each later position n
 * is exercise n-1. A move edits the exercise list in place and reports a copy of the new order, so
 * dragging code needs only moveItem.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import viewholders.ExerciseViewHolder
import viewholders.HeaderViewHolder

/** A list whose rows can be moved. */
interface ItemAdapter {
    fun moveItem(from: Int, to: Int)
}

fun interface OrderListener {
    fun onOrderChanged(exercises: List<WorkoutExerciseItem>)
}

/** A header with [title], then the super serie's exercises; a move reorders them and hands the new order to [listener]. */
class SuperSerieAdapter(
    private val title: String,
    private val exercises: MutableList<WorkoutExerciseItem>,
    private val regionalSettings: RegionalConfigurationDataSettings,
    private val primaryColor: Int,
    private val listener: OrderListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemAdapter {

    /**
     * One extra row is added for the header, so an empty list still shows the header alone.
     */
    override fun getItemCount() = exercises.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == 0) HeaderViewHolder(TextView(parent.context)) else ExerciseViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        if (position == 0) {
            text.text = title
            text.setTextColor(primaryColor)
        } else {
            val exercise = exercises[position - 1]
            // Counts the series measured in kilograms, and any such series adds the series count
            // and the regional kilogram text, for example "name · 3 × " plus that text.
            val kilograms = exercise.series.count { it.intensityType == WorkoutIntensityType.KILOGRAMS }
            text.text = if (kilograms > 0) "${exercise.name} · ${exercise.series.size} × ${regionalSettings.kilogramsText}" else exercise.name
        }
    }

    override fun moveItem(from: Int, to: Int) {
        // Both positions are adapter positions, so one is taken off for the header: moving row 3
        // to row 1 moves exercise 2 to index 0, and neither position may be 0.
        exercises.add(to - 1, exercises.removeAt(from - 1))
        notifyItemMoved(from, to)
        listener.onOrderChanged(exercises.toList())
    }
}
