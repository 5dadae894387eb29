package databinding

import android.widget.CheckBox

/** View binding of a filter row: its checkbox. */
class ItemFilterCheckboxBinding(val checkbox: CheckBox)
