package accessactions

import access.AccessScreenModel

/** The access screen's click actions; kind 1 is its register button. */
class AccessClickAction(private val model: AccessScreenModel, private val kind: Int) : () -> Unit {
    override fun invoke() = model.onRegister()
}
