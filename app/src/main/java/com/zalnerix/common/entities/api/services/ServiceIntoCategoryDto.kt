package com.zalnerix.common.entities.api.services

/** A service of a category of the centre's services. */
data class ServiceIntoCategoryDto(val id: Int, val name: String)
