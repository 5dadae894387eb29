package com.zalnerix.common.entities.api

import com.zalnerix.common.entities.api.center.CenterPermission

/** The signed-in member. */
data class CurrentUser(val name: String = "", val lastName: String = "", val centerPermission: CenterPermission = CenterPermission())
