package com.zalnerix.common.entities.api.training.addreplace

/** The choices of the workout filters. */
data class Activity(val id: Int, val name: String)

data class Sport(val id: Int, val name: String)

data class ExercisesObjectiveFilterItem(val id: Int, val name: String)
