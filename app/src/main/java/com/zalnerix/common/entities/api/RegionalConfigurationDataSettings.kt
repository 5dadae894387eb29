package com.zalnerix.common.entities.api

/** The centre's regional formats: the date pattern and the unit texts; a length unit other than "cm" means imperial units. */
data class RegionalConfigurationDataSettings(
    val date: String = "dd/MM/yyyy",
    val centimetersText: String = "cm",
    val metersText: String = "m",
    val kilogramsText: String = "kg",
)
