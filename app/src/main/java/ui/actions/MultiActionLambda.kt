/*
 * Runs one of many unrelated operations on an untyped target, chosen by caseIndex. invoke sends
 * each group of indices to a helper: buildArgs builds Koin parameter holders, buildEditSerie
 * builds timestamped series, and runAction performs navigation or view-model work. A few cases are
 * handled inline: snap item lookup, flags, value unwrapping, byte copying, array wrapping and
 * building a polymorphic descriptor. Every case casts target to the type it expects, so the index
 * and the target must match. The helpers depend on invoke routing only their own indices to them,
 * because each helper sends any index it doesn't list to its else branch.
 */
package ui.actions

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.workout.programs.ProgramItemDetailsDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.settings.ui.BiometricDataManagementFragment
import com.zalnerix.settings.ui.UserInvitedCorporateFragment
import com.zalnerix.training.calendar.fragment.BookedActivityDetailsFragment
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseFragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment
import com.zalnerix.virtualclasses.ui.activity.VirtualClassesActivity
import com.zalnerix.workout.activities.AddOrReplaceWorkoutExercisesActivity
import com.zalnerix.workout.activities.CloneLoadExercisesActivity
import com.zalnerix.workout.activities.FilterByWorkoutsActivity
import com.zalnerix.workout.activities.WorkoutDetailsInCalendarActivity
import app.workout.duration.DurationValueBase
import exercises.ExerciseTimerViewModel
import app.workout.ExercisesBankViewModel
import app.workout.TimerViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import levels.ExerciseLevel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import serialization.ContextDescriptor
import serialization.PolymorphicDescriptorElements
import session.SessionState
import session.SessionViewModel
import snapping.LazyListSnapItemInfo
import snapping.LazyListSnapLayoutInfo
import slots.SlotHolder
import workouts.WorkoutCoordinator
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * caseIndex and target are fixed at construction. A target whose type doesn't fit the index throws
 * ClassCastException only when invoke is called, not at construction.
 */
internal class MultiActionLambda(
    private val caseIndex: Int,
    private val target: Any?,
) : () -> Any? {
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): Any? = when (caseIndex) {
        // These indices return a ParametersHolder built from the target.
        0, 4, 6, 8, 17, 19, 20, 22 -> buildArgs()
        5, 7 -> buildEditSerie()
        // runAction returns Unit, so invoke yields Unit for these indices.
        1, 2, 3, 9, 10, 11, 12, 13, 14, 15, 16, 18, 21, 23 -> runAction()
        // The result is null when no item is visible or when every visible item is past its snap
        // offset.
        24 -> {
            val layoutInfo = target as LazyListSnapLayoutInfo
            // Last visible item whose offset does not pass its snap offset
            layoutInfo.lazyListState.layoutInfo.visibleItemsInfo
                .asSequence()
                .map(::LazyListSnapItemInfo)
                .lastOrNull { it.lazyListItem.offset <= layoutInfo.snapOffsetForItem(layoutInfo, it) }
        }
        25 -> PassThroughFlags.of(4)
        26 -> (target as ValueHolder).value
        27 -> {
            // The buffer is closed here only on failure, before rethrowing. On success the result
            // of buffer.toByteArray() is returned.
            val bytes = target as ByteArray
            val buffer = ByteArrayOutputStream()
            try {
                buffer.write(bytes)
                buffer.toByteArray()
            } catch (e: Throwable) {
                buffer.close()
                throw e
            }
        }
        // asList wraps the array rather than copying it, so later changes to the array show
        // through the returned list.
        28 -> (target as Array<Any?>).asList()
        else -> {
            // Any index outside 0..28, including a negative one, lands here and needs target to be
            // a PolymorphicSerializer.
            val serializer = target as PolymorphicSerializer<*>
            // The descriptor has the fixed name kotlinx.serialization.Polymorphic and OPEN
            // polymorphic kind. Its elements come from PolymorphicDescriptorElements built from
            // this serializer.
            @OptIn(InternalSerializationApi::class) val descriptor = buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN,
                builder = PolymorphicDescriptorElements(serializer),
            )
            // The descriptor is paired with the serializer's base class, so the base class travels
            // with the descriptor.
            ContextDescriptor(descriptor, serializer.baseClass)
        }
    }

    /**
     * Any index without its own branch here, including 23, casts target to ExerciseTimerViewModel.
     */
    fun runAction() {
        when (caseIndex) {
            // If the fragment has no activity, or the activity has no dispatcher, the ?. chain
            // does nothing and no back press happens.
            1 -> { val v = target as BiometricDataManagementFragment; v.activity?.onBackPressedDispatcher?.onBackPressed() }
            2 -> { val v = target as UserInvitedCorporateFragment; v.activity?.onBackPressedDispatcher?.onBackPressed() }
            // requireActivity throws IllegalStateException when the fragment is not attached,
            // unlike the ?. chain in cases 1 and 2.
            3 -> { val v = target as BookedActivityDetailsFragment; v.requireActivity().finish() }
            9 -> { val v = target as VirtualClassesActivity; v.finish() }
            // loadData runs in a coroutine on viewModelScope, so it is cancelled if the view model
            // is cleared.
            10 -> { val v = target as WorkoutCoordinator; v.viewModelScope.launch { v.loadData() } }
            11 -> { val v = target as AddOrReplaceWorkoutExercisesActivity; v.finish() }
            // RESULT_CANCELED is set before finish() so the caller receives it.
            12 -> { val v = target as CloneLoadExercisesActivity; v.setResult(Activity.RESULT_CANCELED); v.finish() }
            13 -> { val v = target as FilterByWorkoutsActivity; v.setResult(Activity.RESULT_CANCELED); v.finish() }
            14 -> { val v = target as WorkoutDetailsInCalendarActivity; v.finish() }
            15 -> { val v = target as SlotHolder; v.callback() }
            // The state is set to SessionState(true) synchronously, before the load coroutine
            // starts, so observers see that state before any result of loadSession.
            16 -> { val v = target as SessionViewModel; v.state.value = SessionState(true); v.viewModelScope.launch { v.loadSession() } }
            18 -> { val v = target as ExercisesBankViewModel; v.viewModelScope.launch { v.loadExercises() } }
            // running is set to false synchronously, before the countdown coroutine is launched.
            21 -> { val v = target as TimerViewModel; v.running.set(false); v.viewModelScope.launch { v.startCountdown() } }
            else -> { val v = target as ExerciseTimerViewModel; v.viewModelScope.launch { v.refreshState() } }
        }
    }

    /**
     * Index 22 has no branch of its own and uses the else case, which casts target to
     * ProgramItemDetailsDto.
     */
    fun buildArgs(): ParametersHolder = when (caseIndex) {
        0 -> parametersOf((target as ServiceIntoCategoryDto).id)
        4 -> parametersOf((target as RegisterActivityLogsInCalendarFragment).viewModelParameter)
        6 -> parametersOf((target as AddOrReplaceExerciseFragment).viewModelParameter)
        8 -> parametersOf((target as WorkoutFragment).workoutParameter())
        // A null target, or a level whose value is null, gives the parameter 5. For example, a
        // null ExerciseLevel yields parametersOf(5).
        17 -> parametersOf((target as ExerciseLevel?)?.value ?: 5)
        19 -> parametersOf(target as WorkoutSeries)
        20 -> parametersOf(target as DurationValueBase)
        else -> parametersOf(target as ProgramItemDetailsDto)
    }

    /**
     * Index 5 reads the arguments of the activity fragment, and the else case, reached by index 7,
     * reads the arguments of the sport fragment. The sport series uses typeSerie 0 and timeRest 0.
     * When its type is not 1, its repeats are 0 instead of a duration.
     */
    fun buildEditSerie(): EditSerie = when (caseIndex) {
        5 -> {
            // The timestamp is the current time formatted in UTC. The trailing Z is written as a
            // literal, not produced by a timezone pattern.
            val timeZone = TimeZone.getTimeZone("UTC")
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                this.timeZone = timeZone
            }
            // Distance and duration are read only when the type is 1. A null distance or
            // timeDuration then gives 0. For any other type, say 2, weight is 0 and repeats is
            // activityItem.durationSeconds.
            EditSerie(
                simpleDateFormat.format(Calendar.getInstance().time),
                weight = (target as AddOrReplaceActivityDetailFragment).screenArgs().type.takeIf { it == 1 }?.let { (target as AddOrReplaceActivityDetailFragment).screenArgs().workoutItem.exercise?.distance } ?: 0,
                repeats = (target as AddOrReplaceActivityDetailFragment).screenArgs().type.takeIf { it == 1 }?.let { (target as AddOrReplaceActivityDetailFragment).screenArgs().workoutItem.exercise?.timeDuration ?: 0 } ?: (target as AddOrReplaceActivityDetailFragment).screenArgs().activityItem.durationSeconds,
                typeSerie = 1,
                timeRest = 100L,
            )
        }
        else -> EditSerie(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Calendar.getInstance().time),
            weight = (target as AddOrReplaceSportDetailFragment).screenArgs().type.takeIf { it == 1 }?.let { (target as AddOrReplaceSportDetailFragment).screenArgs().workoutItem.exercise?.distance } ?: 0,
            repeats = (target as AddOrReplaceSportDetailFragment).screenArgs().type.takeIf { it == 1 }?.let { (target as AddOrReplaceSportDetailFragment).screenArgs().workoutItem.exercise?.timeDuration } ?: 0,
            typeSerie = 0,
            timeRest = 0L,
        )
    }
}
