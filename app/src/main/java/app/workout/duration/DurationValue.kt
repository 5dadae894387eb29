package app.workout.duration

interface DurationValueBase

data class DurationValue(@JvmField val hours: Int = 0, @JvmField val minutes: Int = 0, @JvmField val seconds: Int = 0) : DurationValueBase {
    /** Java's defaults form: each set bit of [mask] (1 hours, 2 minutes, 4 seconds) leaves that field at 0. */
    constructor(hours: Int, minutes: Int, mask: Int, unused: Int) : this(if (mask and 1 == 0) hours else 0, if (mask and 2 == 0) minutes else 0)

    val totalSeconds get() = hours * 3600 + minutes * 60 + seconds

    companion object {
        fun ofSeconds(total: Int) = DurationValue(total / 3600, total % 3600 / 60, total % 60)
    }
}
