package b

/** A launcher whose contract needs no input: the screen that registers it decides what it opens. */
typealias m_2 = androidx.activity.compose.ManagedActivityResultLauncher<Unit, *>
