/*
 * Pairs each permission type with a MIME type pattern string.
 */
package models

enum class PermissionType(@JvmField val value: String) { IMAGE("image/*"), VIDEO("video/*"), AUDIO("audio/*"), DOCUMENT("application/pdf") }
