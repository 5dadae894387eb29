package com.zalnerix.common.entities.api.training.series

/** One series of an exercise as the backend stores it: when it was done and what was done. */
data class EditSerie(
    val dateCompleted: String?, val distance: Double?, val duration: Int?, val id: Int, val idDetail: Int, val load: Double?, val weight: Double?,
    val numberRepetition: Int?, val numberSeries: Int, val pulse: Int?, val rest: Int?, val rhythm: Int?,
) {
    /** A new series from an activity ([typeSerie] 1) or a sport ([typeSerie] 0) detail, with [timeRest] seconds of rest. */
    constructor(dateCompleted: String, weight: Int, repeats: Int, typeSerie: Int, timeRest: Long) :
        this(dateCompleted, null, null, 0, 0, null, weight.toDouble(), repeats, 0, null, timeRest.toInt(), null) { this.typeSerie = typeSerie }

    var typeSerie = 0
        private set
}

class EditSerieList : ArrayList<EditSerie>()

/** An exercise's series, the staff's observation on them, and the exercise's video if it has one. */
data class EditSerieData(val observation: String?, val series: EditSerieList, val video: String? = null)
