/*
 * Binds the manual weight-entry form: date, weight, a single height field alongside an imperial
 * container with feet and inches, the imc, grease and muscle fields, a save button and a progress
 * view. Every field is resolved from root through view when the binding is constructed, and view
 * throws if the layout lacks an id. title and hint instead write to their text views only when
 * they are assigned.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputLayout

/** View binding of manual_register_weight; [title] and [hint] take string resources. */
class ManualRegisterWeightBinding(val root: View) {
    /**
     * Holds a string resource id. The setter stores it and then calls TextView.setText(int), so
     * the value must be a valid resource id or setText throws Resources.NotFoundException. While
     * it stays at 0, nothing is written.
     */
    var title = 0
        set(value) { field = value; view<TextView>(R.id.title).setText(value) }
    /**
     * Works the same way as title, but for the hint text view.
     */
    var hint = 0
        set(value) { field = value; view<TextView>(R.id.hint).setText(value) }
    /**
     * Wraps the back button in a ToolbarBinding so code can reach it as toolbar.backButton or
     * toolbar.btnBack.
     */
    val toolbar = ToolbarBinding(view(R.id.backButton))
    val dateLayout: TextInputLayout = view(R.id.dateLayout)
    val dateField: EditText = view(R.id.dateField)
    val dateLabel: TextView = view(R.id.dateLabel)
    val weightLayout: TextInputLayout = view(R.id.weightLayout)
    val etHealthWeightInformation: EditText = view(R.id.etHealthWeightInformation)
    val heightLayout: TextInputLayout = view(R.id.heightLayout)
    val etHeightInternacionalInformation: EditText = view(R.id.etHeightInternacionalInformation)
    val heightImperialContainer: View = view(R.id.heightImperialContainer)
    val heightFeetLayout: TextInputLayout = view(R.id.heightFeetLayout)
    val etHealthHeightFeetInformation: EditText = view(R.id.etHealthHeightFeetInformation)
    val heightInchesLayout: TextInputLayout = view(R.id.heightInchesLayout)
    val etHealthHeightInchesInformation: EditText = view(R.id.etHealthHeightInchesInformation)
    val imcLayout: TextInputLayout = view(R.id.imcLayout)
    val etHealthImcInformation: EditText = view(R.id.etHealthImcInformation)
    val greaseLayout: TextInputLayout = view(R.id.greaseLayout)
    val etHealthPercentageGreaseInformation: EditText = view(R.id.etHealthPercentageGreaseInformation)
    val muscleLayout: TextInputLayout = view(R.id.muscleLayout)
    val etHealthMuscleMassInformation: EditText = view(R.id.etHealthMuscleMassInformation)
    val saveButton: Button = view(R.id.saveButton)
    val progressView: View = view(R.id.progressView)

    /**
     * The initialisers above can call this because root is a constructor property, set before any
     * body initialiser runs.
     */
    private fun <T : View> view(id: Int): T = ViewCompat.requireViewById(root, id)

    companion object {
        // Inflates without a parent, so root's layout_ attributes are ignored and the caller
        // attaches root.
        fun inflate(inflater: LayoutInflater) =
            ManualRegisterWeightBinding(inflater.inflate(R.layout.manual_register_weight, null, false))
    }
}
