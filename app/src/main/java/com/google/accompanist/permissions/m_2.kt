package com.google.accompanist.permissions

/** Renamed accompanist helper: whether to explain a permission before asking for it again. */
@OptIn(ExperimentalPermissionsApi::class)
object m_2 {
    fun d(status: PermissionStatus): Boolean = status.shouldShowRationale
}
