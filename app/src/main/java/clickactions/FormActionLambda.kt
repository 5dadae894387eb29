package clickactions

import formstate.FormModel

/** A form's save button. */
class FormActionLambda(private val model: FormModel, private val kind: Int) : () -> Unit {
    override fun invoke() = model.onSave()
}
