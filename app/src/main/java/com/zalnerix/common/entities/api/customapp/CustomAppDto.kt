package com.zalnerix.common.entities.api.customapp

/** The centre's branding of the app: its colour and the names of the home tabs. */
data class CustomAppDto(
    val primaryColor: String? = null,
    val start: HomeCustomization? = null,
    val center: CenterCustomization? = null,
    val profile: ProfileCustomization? = null,
    val chat: ChatCustomization? = null,
)

data class HomeCustomization(val name: String? = null)

data class CenterCustomization(val name: String? = null)

data class ProfileCustomization(val name: String? = null)

data class ChatCustomization(val name: String? = "Chat")
