/*
 * Shows a rating dialog built from a view binding that looks up five star images and a close
 * button by id. Once the view exists, the star list comes from ActionLambda and each star gets a
 * listener that selects the stars up to it. The close button runs another ActionLambda, and
 * onAction dismisses the dialog on CLOSE.
 */
package rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import actions.ActionListener
import actions.ActionType
import app.diary.adapter.ActionLambda
import com.Zaltalin.TgApp.R

/** Rates from one to five stars: a star selects itself and those before it. */
class RatingFragment : DialogFragment(), ActionListener {
    /**
     * Set in onCreateView, so any access before that call throws.
     */
    lateinit var binding: RatingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container because the fragment adds the returned root
        // itself.
        binding = RatingBinding(inflater.inflate(R.layout.rating_fragment, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Whatever ActionLambda returns must be a list of ImageView, or using a star throws.
        @Suppress("UNCHECKED_CAST")
        val stars = ActionLambda(2, this)() as List<ImageView>
        // Tapping index 2 selects stars 0 to 2 and clears stars 3 and 4, so the selection always
        // ends at the tapped star.
        stars.forEachIndexed { index, star ->
            star.setOnClickListener { stars.forEachIndexed { other, it -> it.isSelected = other <= index } }
        }
        binding.close.setOnClickListener { ActionLambda(0, this)() }
    }

    override fun onAction(type: ActionType) {
        // Every other action type is ignored.
        if (type == ActionType.CLOSE) dismiss()
    }
}

/**
 * Each lookup is forced non-null, so a layout that lacks one of these ids throws when the binding
 * is built.
 */
class RatingBinding(val root: View) {
    val ivStart1: ImageView = root.findViewById<ImageView>(R.id.rating_star_1)!!
    val ivStart2: ImageView = root.findViewById<ImageView>(R.id.rating_star_2)!!
    val ivStart3: ImageView = root.findViewById<ImageView>(R.id.rating_star_3)!!
    val ivStart4: ImageView = root.findViewById<ImageView>(R.id.rating_star_4)!!
    val ivStart5: ImageView = root.findViewById<ImageView>(R.id.rating_star_5)!!
    val close: Button = root.findViewById<Button>(R.id.rating_close)!!
}
