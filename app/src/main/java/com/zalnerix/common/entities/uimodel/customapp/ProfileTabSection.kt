package com.zalnerix.common.entities.uimodel.customapp

/** A section of the profile tab. */
data class ProfileTabSection(val name: String, val description: String, val type: Int)
