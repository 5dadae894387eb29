package ae

/** How an exercise history shows the member's record series. */
class SeriesRecordConfig
