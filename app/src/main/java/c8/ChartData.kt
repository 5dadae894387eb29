package c8

/** The points of an exercise history chart. */
class ChartData
