/*
 * Wraps the inflated workout details layout, whose root must be a SwipeRefreshLayout. It looks up
 * the video player, series views and button cards once, at construction; requireViewById throws
 * when an id is missing.
 */
package trainingbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.Zaltalin.TgApp.R

/** View binding of fragment_workout_details; [primaryColor] is the theme's colour the screen paints with. */
class FragmentWorkoutDetailsBinding(val root: SwipeRefreshLayout) {
    /**
     * Stays 0 until the screen sets it.
     */
    var primaryColor = 0
    /**
     * The same object as root.
     */
    val swipeRefresh = root
    val exerciseVideo: PlayerView = ViewCompat.requireViewById(root, R.id.exerciseVideo)
    val seriesLoading: TextView = ViewCompat.requireViewById(root, R.id.seriesLoading)
    val seriesObservation: TextView = ViewCompat.requireViewById(root, R.id.seriesObservation)
    val seriesContainer: LinearLayout = ViewCompat.requireViewById(root, R.id.seriesContainer)
    val buttonsLayout = ButtonsLayout(root)

    /**
     * Looks its views up in the whole root, not in a container of its own.
     */
    class ButtonsLayout(root: View) {
        val buttonsContainer: View = ViewCompat.requireViewById(root, R.id.buttonsContainer)
        val firstCard: CardView = ViewCompat.requireViewById(root, R.id.firstCard)
        val secondCard: CardView = ViewCompat.requireViewById(root, R.id.secondCard)
    }

    companion object {
        /**
         * The cast throws ClassCastException if the layout's root is another view type.
         */
        fun inflate(inflater: LayoutInflater) = FragmentWorkoutDetailsBinding(inflater.inflate(R.layout.fragment_workout_details, null, false) as SwipeRefreshLayout)
    }
}
