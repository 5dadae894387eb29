package formstate

import android.content.Context

/** A form's values: as edited, and as first loaded. */
data class FormUiState(val current: Any? = null, val initial: Any? = null)

/** What saving a form does. */
class FormModel(val onSave: () -> Unit)

/** What the form's edit button opens. */
class FormController(val onOpen: (Context) -> Unit)
