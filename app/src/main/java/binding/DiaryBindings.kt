/*
 * View-binding holders for the diary screens. Each class carries an inflated layout's root
 * together with the child views and nested bindings that a screen or adapter fills in. Most are
 * given already-found views through the constructor. StatusBinding wraps a TextView that is itself
 * the root. PollBinding finds its four children by id as soon as it is built, and its inflate
 * helper creates the poll card without attaching it to the parent.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.Zaltalin.TgApp.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import commonbinding.SummaryBinding
import commonbinding.TitleBinding
import commonbinding.WeightDetailBinding

/** Bindings of the diary rows' layouts (res/layout/diary_row_*.xml); DiaryAdapter builds them. */
class HeaderBinding(@JvmField val root: FrameLayout, val headerAssistant: HeaderAssistant)

class AssistantBinding(@JvmField val root: LinearLayout, val summary: SummaryBinding, val container: LinearLayout, val content: LinearLayout)

class WeightBinding(@JvmField val root: ConstraintLayout, val header: TitleBinding, val footer: TitleBinding, val detail: WeightDetailBinding, val content: LinearLayout)

class TrainingBinding(@JvmField val root: LinearLayout, val header: TitleBinding, val summary: SummaryBinding, val status: StatusBinding, val content: LinearLayout, val noItemsText: TextView)

class DietBinding(@JvmField val root: LinearLayout, val header: TitleBinding, val summary: SummaryBinding, val status: StatusBinding, val content: LinearLayout, val editedText: TextView)

class DiaryBinding(val content: LinearLayout, val noItemsText: TextView, @JvmField val root: ConstraintLayout, val list: RecyclerView, val header: TitleBinding, val status: StatusBinding)

class ShopBinding(val content: LinearLayout, @JvmField val root: ConstraintLayout, val list: RecyclerView, val header: TitleBinding, val status: StatusBinding)

class ChatBinding(@JvmField val root: LinearLayout, val card: CardView, val professionalImage: ImageView)

class StatusBinding(@JvmField val root: TextView) {
    companion object {
        /**
         * The cast throws ClassCastException unless the view passed in is a TextView, so the
         * status layout's root must be the text view itself.
         */
        @JvmStatic fun bind(view: View) = StatusBinding(view as TextView)
    }
}

/** The poll card (res/layout/diary_poll.xml). */
class PollBinding(@JvmField val root: LinearLayout) {
    /**
     * Each lookup runs at construction and is forced with !!. Building the binding therefore
     * throws NullPointerException if the poll layout lacks any of these four ids.
     */
    val question: TextView = root.findViewById<TextView>(R.id.poll_question)!!
    val answer: EditText = root.findViewById<EditText>(R.id.poll_answer)!!
    val skip: Button = root.findViewById<Button>(R.id.poll_skip)!!
    val send: Button = root.findViewById<Button>(R.id.poll_send)!!

    companion object {
        /**
         * attachToRoot is false, so the caller must add the card to a parent itself. parent is
         * still used to create the card's layout params.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = PollBinding(inflater.inflate(R.layout.diary_poll, parent, false) as LinearLayout)
    }
}
