package com.zalnerix.common.entities.api.home

/** The kind of a diary activity; its idType is the ordinal. */
enum class DiaryActivityActions {
    ACTIVITY, SERVICE, VIRTUAL_CLASS;

    companion object {
        fun getType(idType: Int) = entries[idType]
    }
}
