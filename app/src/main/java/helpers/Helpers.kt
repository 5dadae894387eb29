package helpers

import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import workouthours.WorkoutHoursState

object Helpers {
    /** A distance picked as (whole units, decimals), shown in [type]'s unit. */
    fun applyDistanceResult(state: WorkoutHoursState, result: Pair<*, *>, type: SportDistanceType) =
        state.copy(duration = result.first as Int, durationText = "${result.first},${result.second} ${type.symbol}")
}
