/*
 * Timer modes, each with the code TimerTypeResolver looks up.
 */
package workout.sheet

enum class TimerType(@JvmField val code: Int) { CHRONOMETER(0), TIMER(1), INTERVALS(2) }
