package com.zalnerix.common.entities.api

/** A centre the member can join, as the backend lists it. */
data class CentersData(val id: Long, val name: String)
