/*
 * Holds view bindings built by hand from views that are already inflated. SummaryBinding looks up
 * each child by its diary_summary id and throws a NullPointerException at once when one is
 * missing, so a layout edit that drops or renames an id fails at binding time. The title and item
 * bindings only wrap their root, and the weight detail keeps its text views in the order given.
 */
package commonbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import com.Zaltalin.TgApp.R

/** Bindings of the views that several diary rows share (res/layout/diary_summary.xml and the rows' titles). */
class SummaryBinding(
    @JvmField val root: CardView,
    val guideline: Guideline,
    val image: AppCompatImageView,
    val progress: ProgressBar,
    val calories: TextView,
    val exercises: TextView,
    val minutes: TextView,
    val name: TextView,
) {
    companion object {
        /**
         * The view passed in must itself be the CardView root; any other class throws
         * ClassCastException.
         */
        @JvmStatic fun bind(view: View) = SummaryBinding(
            view as CardView, view.findViewById<Guideline>(R.id.diary_summary_guideline)!!, view.findViewById<AppCompatImageView>(R.id.diary_summary_image)!!,
            view.findViewById<ProgressBar>(R.id.diary_summary_progress)!!, view.findViewById<TextView>(R.id.diary_summary_calories)!!,
            view.findViewById<TextView>(R.id.diary_summary_exercises)!!, view.findViewById<TextView>(R.id.diary_summary_minutes)!!,
            view.findViewById<TextView>(R.id.diary_summary_name)!!,
        )
    }
}

class TitleBinding(@JvmField val root: TextView) {
    companion object {
        @JvmStatic fun bind(view: View) = TitleBinding(view as TextView)
    }
}

/** The weight row's detail: nine values, in the layout's order. */
class WeightDetailBinding(@JvmField val root: FrameLayout, vararg val values: TextView)

class ItemBinding(val root: View)
