/*
 * Shows feedback as an AlertDialog built from arguments that newInstance puts in a Bundle, so the
 * content survives fragment recreation. onCreateDialog requires the "data" parcelable, and the !!
 * throws if it is missing. The accept button is coloured once the dialog is shown.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.Zaltalin.TgApp.R
import feedback.FeedbackDialogData

/** A title and a text, closed by its button in the theme's colour. */
class FeedbackDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = BundleCompat.getParcelable(requireArguments(), "data", FeedbackDialogData::class.java)!!
        return AlertDialog.Builder(requireContext()).setTitle(data.title).setMessage(data.text).setPositiveButton(R.string.accept, null).create().apply {
            // The colour is applied in the show listener because AlertDialog.getButton returns
            // null until the dialog has been shown.
            setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(requireArguments().getInt("color")) }
        }
    }

    companion object {
        fun newInstance(data: FeedbackDialogData, color: Int) = FeedbackDialog().apply { arguments = bundleOf("data" to data, "color" to color) }
    }
}
