package d0

import androidx.compose.ui.focus.FocusManager

/** Renamed Compose names: the focus manager, and its clearFocus(force). */
typealias e_2 = FocusManager
typealias f_2 = FocusManager

fun f_2.a(force: Boolean, refreshFocusEvents: Boolean) = clearFocus(force)
