package com.zalnerix.common.entities.uimodel.healthtest

/** What a health test screen opens with: the profile section it belongs to. */
data class HealthTestArguments(val name: String, val description: String, val type: Int)
