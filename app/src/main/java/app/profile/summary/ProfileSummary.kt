package app.profile.summary

/** The member's latest measurements: height in cm, weight in kg. */
class ProfileSummary(val height: Double, val weight: Double)
