package com.zalnerix.common.entities.api

/** The signed-in member. */
data class CurrentUser(val name: String = "", val lastName: String = "")
