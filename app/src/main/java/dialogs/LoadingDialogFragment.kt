/*
 * Builds its view in code: a padded LinearLayout holding a spinner tinted with mainColor and a
 * loading text, placed side by side by the default horizontal orientation. The text view is
 * exposed through binding only while the view exists. LoadingDialogListener is the interface
 * screens implement to show, hide or relabel the dialog.
 */
package dialogs

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.Zaltalin.TgApp.R

/** A loading dialog in the centre's colour, with a message. */
class LoadingDialogFragment : DialogFragment() {
    /**
     * Read only when the view is created, so set it before the dialog shows; later changes do not
     * retint the spinner.
     */
    var mainColor = Color.BLACK
    var binding: LoadingDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(requireContext()).apply {
            // Padding is given in raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context).apply { indeterminateTintList = ColorStateList.valueOf(mainColor) })
            val message = TextView(context).apply { setText(R.string.loading) }
            addView(message)
            binding = LoadingDialogBinding(message)
        }

    override fun onDestroyView() {
        // Cleared so the TextView is not kept after the view is gone; callers must null-check
        // binding.
        binding = null
        super.onDestroyView()
    }

    /** What a screen that loads in the background calls to show and hide the dialog. */
    interface LoadingDialogListener {
        fun hideLoading()
        fun showLoading()
        fun setLoadingMessage(message: String)
    }
}

class LoadingDialogBinding(val textMessage: TextView)
