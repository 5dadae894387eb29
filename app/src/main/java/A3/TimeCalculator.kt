package A3

object TimeCalculator {
    /** [units] × [factor] + [hoursInSeconds] + [seconds]: minutes, 60, hours as seconds and seconds give the total seconds. */
    @JvmStatic fun totalSeconds(units: Int, factor: Int, hoursInSeconds: Int, seconds: Int) = units * factor + hoursInSeconds + seconds
}
