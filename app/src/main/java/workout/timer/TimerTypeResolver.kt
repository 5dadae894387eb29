/*
 * Finds the TimerType with a code; unknown codes give null.
 */
package workout.timer

import workout.sheet.TimerType

object TimerTypeResolver {
    @JvmStatic fun fromCode(code: Int) = TimerType.entries.firstOrNull { it.code == code }
}
