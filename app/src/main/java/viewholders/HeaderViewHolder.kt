package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list's fixed header row. */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** An exercise's row. */
class ExerciseViewHolder(view: View) : RecyclerView.ViewHolder(view)
