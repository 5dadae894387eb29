package model

/** The diary screen's state. */
class DiaryActivityState
