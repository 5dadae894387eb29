package databinding

import android.view.View

/** The toolbar of a screen's binding: its back button, under the names the screens use. */
class ToolbarBinding(val backButton: View) {
    val toolbarBinding get() = this
    val btnBack get() = backButton
}
