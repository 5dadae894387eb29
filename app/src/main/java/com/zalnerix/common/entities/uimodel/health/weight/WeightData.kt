package com.zalnerix.common.entities.uimodel.health.weight

/** A weighing of the member. */
class WeightData
