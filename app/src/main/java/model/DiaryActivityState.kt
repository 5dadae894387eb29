package model

/** The booked activity that the diary's activity screen shows. */
class DiaryActivityState(val details: DiaryActivityDetails)

class DiaryActivityDetails(val idScheduleService: String?, val idType: Int)
