package models

/** The kinds of file the chat takes, as the picker's MIME types. */
enum class PermissionType(@JvmField val value: String) { IMAGE("image/*"), VIDEO("video/*"), AUDIO("audio/*"), DOCUMENT("application/pdf") }
