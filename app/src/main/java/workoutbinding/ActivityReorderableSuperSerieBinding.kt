/*
 * Holds the views of the reorderable super serie layout, each looked up once when the binding is
 * built.
 */
package workoutbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.Zaltalin.TgApp.R

/** View binding of activity_reorderable_super_serie: the card on top, then the list to reorder. */
class ActivityReorderableSuperSerieBinding(val root: LinearLayout) {
    /**
     * Each lookup throws if the inflated layout lacks that id.
     */
    val mComposeViewCardInfo: ComposeView = root.findViewById(R.id.mComposeViewCardInfo)!!
    val mProgressBar: ProgressBar = root.findViewById(R.id.mProgressBar)!!
    val mRecyclerView: RecyclerView = root.findViewById(R.id.mRecyclerView)!!

    companion object {
        /**
         * Inflates with no parent and no attaching, so the caller must add root itself.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityReorderableSuperSerieBinding(inflater.inflate(R.layout.activity_reorderable_super_serie, null, false) as LinearLayout)
    }
}
