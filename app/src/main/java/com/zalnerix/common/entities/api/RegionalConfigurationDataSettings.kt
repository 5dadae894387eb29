package com.zalnerix.common.entities.api

/** The centre's regional configuration: how dates are written and which unit system it measures in. */
data class RegionalConfigurationDataSettings(val formats: DateFormats = DateFormats(), val unitSystem: String = "metric") {
    fun units() = if (unitSystem == "imperial") UnitsTexts("in", "ft", "lb") else UnitsTexts("cm", "m", "kg")
}

data class DateFormats(val date: String = "dd/MM/yyyy")

/** The unit labels shown after measurements. */
data class UnitsTexts(val centimetersText: String, val metersText: String, val kilogramsText: String)
