package workoutdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import kotlinx.parcelize.Parcelize

/** The exercise of a workout whose series the screen loads. */
@Parcelize
data class ExerciseDetailArg(val idWorkoutHeader: Int, val idExerciseDetail: Int) : Parcelable

/** A series done in a past session, shown as history. */
@Parcelize
data class SessionSerie(
    val idWorkoutHeader: Int, val idDetail: Int, val dateCompleted: String?, val distance: Double?, val duration: Int?, val id: Int, val load: Double?,
    val weight: Double?, val numberRepetition: Int?, val numberSeries: Int, val pulse: Int?, val rest: Int?, val rhythm: Int?, val observation: String?,
) : Parcelable

/** The series screen's arguments: the exercise, or the series of a past session, and whether nothing may be changed. */
data class WorkoutDetailsFragmentArgs(val exercise: ExerciseDetailArg, val series: Array<SessionSerie> = emptyArray(), val readOnly: Boolean = false) : NavArgs {
    fun toBundle() = Bundle().apply {
        putParcelable("exercise", exercise)
        putParcelableArray("series", series)
        putBoolean("readOnly", readOnly)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WorkoutDetailsFragmentArgs(
            BundleCompat.getParcelable(bundle, "exercise", ExerciseDetailArg::class.java)!!,
            BundleCompat.getParcelableArray(bundle, "series", SessionSerie::class.java)?.map { it as SessionSerie }?.toTypedArray() ?: emptyArray(),
            bundle.getBoolean("readOnly"),
        )
    }
}
