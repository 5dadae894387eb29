/*
 * Sums units times factor with both seconds: 2, 60, 0, 5 give 125.
 */
package workout.timer

object TimeCalculator {
    @JvmStatic fun totalSeconds(units: Int, factor: Int, hoursInSeconds: Int, seconds: Int) = units * factor + hoursInSeconds + seconds
}
