package access

/** The access screen's model: what its register button does. */
class AccessScreenModel(val onRegister: () -> Unit)
