package com.zalnerix.common.entities.uimodel.services

/** A member of staff in a selectable list. */
data class StaffUI(val idStaff: Int, val name: String, val isSelected: Boolean)
