package com.zalnerix.common.entities.api.center

/** The centre's settings as the backend sends them. */
data class CenterSettings(
    val id: Long = 0,
    val centerPermission: CenterPermission = CenterPermission(),
    val publicFAQUrl: String? = null,
    val publicLOPDUrl: String? = null,
)

data class CenterPermission(
    val isActiveShop: Boolean = false,
    val isActiveChat: Boolean = false,
    val isActiveNotificationMenu: Boolean = false,
    val isActiveRewards: Boolean = false,
    val canBook: Boolean = false,
)
