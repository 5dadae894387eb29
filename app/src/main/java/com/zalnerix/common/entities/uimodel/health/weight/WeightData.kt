package com.zalnerix.common.entities.uimodel.health.weight

/** A weighing from a scale. */
class WeightData
