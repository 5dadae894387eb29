/*
 * A room's id, empty by default, and its nullable complete name.
 */
package com.zalnerix.common.entities.uimodel.chat

data class RoomActive(val idRoom: String = "", val completeName: String? = null)
