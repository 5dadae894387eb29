package counterstate

/** The schedule's reload, as the counter's button runs it (ActionLambda 22). */
typealias CounterModel = schedule.ScheduleViewModel

/** How many entries the counted list holds. */
data class CounterUiState(val count: Long = 0)
