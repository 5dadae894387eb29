/*
 * Builds AlertDialog-based fragments for permission prompts and plain messages. Both fragments
 * read a field set after construction (data or config) and pass its parts to twoButtons.
 * twoButtons adds a positive button that runs the given callback and, only when a second label is
 * given, a negative button that just dismisses.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

fun interface ActionCallback {
    fun onAction()
}

/**
 * Every part may be null, so a fragment whose data or config was never set still builds a dialog.
 */
private fun DialogFragment.twoButtons(title: String?, message: String?, first: String?, second: String?, onFirst: (() -> Unit)?): Dialog =
    AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        .setPositiveButton(first) { _, _ -> onFirst?.invoke() }
        .apply { if (second != null) setNegativeButton(second, null) }
        .create()

class PermissionDialogData(
    val title: String, val text1: String, val text2: String, val message: String,
    val textButton1: String, val textButton2: String, val listener: () -> Unit,
)

class PermissionDialogFragment : DialogFragment() {
    @JvmField var data: PermissionDialogData? = null
    @JvmField var primaryColor = 0
    @JvmField var secondaryColor = 0

    override fun onCreateDialog(savedInstanceState: Bundle?) = data.let {
        // Joins whichever of text1, text2 and message are non-null with newlines, so "A", "B", "C"
        // become three lines. With data null the list is empty and the message is an empty string.
        twoButtons(it?.title, listOfNotNull(it?.text1, it?.text2, it?.message).joinToString("\n"), it?.textButton1, it?.textButton2, it?.listener)
    }
}

class MessageDialogConfig(val title: String, val message: String, val textButton: String?, val action: () -> Unit, val primaryColor: Int)

class MessageDialogFragment : DialogFragment() {
    @JvmField var config: MessageDialogConfig? = null

    /**
     * Passes null as the second label, so the message dialog has only the positive button.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = config.let { twoButtons(it?.title, it?.message, it?.textButton, null, it?.action) }
}
