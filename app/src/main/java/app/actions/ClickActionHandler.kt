/*
 * Invoking it hands the stored context to the form controller's onOpen.
 */
package app.actions

import android.content.Context
import formstate.FormController

/** A form's edit button. */
class ClickActionHandler(private val controller: FormController, private val kind: Int, private val context: Context) : () -> Unit {
    override fun invoke() = controller.onOpen(context)
}
