package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

/** Shows a ResultData: its title and texts, a first button that runs listener1 and, for two-button kinds, a second that only closes. */
class ResultDialogFragment : DialogFragment() {
    @JvmField var resultData: ResultData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = resultData ?: ResultData()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(data.title)
            .setMessage(listOfNotNull(data.subtitle, data.text1).joinToString("\n\n"))
            .setPositiveButton(data.textButton1) { _, _ -> data.listener1?.onClick(null) }
        if (data.type == TypeResultScreen.DOUBLE_BUTTON_TEXT) builder.setNegativeButton(data.textButton2, null)
        return builder.create()
    }
}
