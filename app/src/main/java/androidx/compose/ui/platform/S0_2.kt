package androidx.compose.ui.platform

/** Renamed Compose names: the software keyboard's controller, and its hide(). */
typealias S0_2 = SoftwareKeyboardController
typealias t0_2 = SoftwareKeyboardController

fun t0_2.a() = hide()
