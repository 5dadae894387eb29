package bindings

import android.view.View
import androidx.compose.ui.platform.ComposeView

/** View binding of nav_center_fragment: its Compose view inside the root. */
class NavCenterBinding(val type: Int, val composeView: ComposeView, val root: View)
