package workout.timer

import app.workout.duration.DurationValue
import app.workout.duration.DurationValueBase

/** Java's form (time, restTime, rounds, mask): each set bit (1, 2, 8) puts the default in. */
class TimerConfig(time: DurationValueBase?, restTime: DurationValueBase?, rounds: Int, mask: Int) {
    @JvmField var time: DurationValueBase = if (mask and 1 == 0 && time != null) time else DurationValue()
    @JvmField var restTime: DurationValueBase = if (mask and 2 == 0 && restTime != null) restTime else DurationValue()
    @JvmField var totalTime: DurationValueBase = DurationValue()
    @JvmField var rounds = if (mask and 8 == 0) rounds else 0
}

enum class TimerPhase { DOWNCOUNT, RESTTIME }
