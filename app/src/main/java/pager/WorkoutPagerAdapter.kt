/*
 * Fills a container with one clickable text row per series, each in the given colour.
 */
package pager

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.training.series.EditSerie

/** Lays out an exercise's series, one row each in the theme's [color]; a click on a row reports its series. */
class WorkoutPagerAdapter(private val fragmentManager: FragmentManager, private val color: Int) {
    fun bind(container: LinearLayout, series: List<EditSerie>, onClick: (EditSerie) -> Unit) {
        // Clearing first lets bind be called again without piling up rows.
        container.removeAllViews()
        series.forEach { serie ->
            container.addView(TextView(container.context).apply {
                // Unset parts are dropped: 10 repetitions, weight 20.5, and no duration or date
                // give "10 rep · 20.5 kg".
                val done = listOfNotNull(serie.numberRepetition?.let { "$it rep" }, serie.weight?.let { "$it kg" }, serie.duration?.let { "$it s" }, serie.dateCompleted)
                text = context.getString(R.string.series_title, serie.numberSeries) + ": " + done.joinToString(" · ")
                setTextColor(color)
                // These padding values are raw pixels.
                setPadding(32, 24, 32, 24)
                setOnClickListener { onClick(serie) }
            })
        }
    }
}
