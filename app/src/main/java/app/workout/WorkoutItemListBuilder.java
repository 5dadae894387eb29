/*
 * Computes a new workout item list in a coroutine body and returns it, with nothing stored on the
 * owner here. The runtime type of the target item picks one WorkoutListBuilder call, and each call
 * receives the owner's current workoutItems as its base list. create copies the three captured
 * values into a fresh instance for each run, and invoke runs that instance straight through with
 * Unit as its input.
 */
package app.workout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutPlatformType;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Puts the chosen exercise into the workout list. Inside a super serie it replaces the matching
 * exercise, on an exercise item it replaces that item, and otherwise it is added.
 */
public final class WorkoutItemListBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list entry the chosen exercise is put at. Its runtime type alone decides which branch
     * runs below.
     */
    public final WorkoutItem item;
    public final WorkoutListViewModel owner;
    public final WorkoutExerciseItem exerciseItem;

    public WorkoutItemListBuilder(WorkoutItem workoutItem, WorkoutListViewModel owner, WorkoutExerciseItem workoutExerciseItem, Continuation cont) {
        super(2, cont);
        this.item = workoutItem;
        this.owner = owner;
        this.exerciseItem = workoutExerciseItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation cont) {
        return new WorkoutItemListBuilder(this.item, this.owner, this.exerciseItem, cont);
    }

    @Override
    public final Object invoke(Object obj, Object cont) {
        WorkoutItemListBuilder builder = (WorkoutItemListBuilder) create((CoroutineScope) obj, (Continuation) cont);
        return builder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the value passed in is a failed result. A fresh run from invoke passes Unit,
        // so it carries on.
        ResultKt.throwOnFailure(obj);
        List result;
        if (this.item instanceof WorkoutSuperSerieItem) {
            WorkoutListBuilder builder = this.owner.workoutListBuilder;
            // A match needs the same exercise id and the N0T_INTEGRATION platform. If nothing
            // matches, NoSuchElementException ends the job.
            WorkoutExerciseItem superSerieExercise = (WorkoutExerciseItem) ((WorkoutSuperSerieItem) this.item).getExercises().stream()
                    .filter((workoutExerciseItem) -> workoutExerciseItem.getIdExercise() == this.exerciseItem.getIdExercise()
                            && workoutExerciseItem.getIdWorkoutPlatform() == WorkoutPlatformType.N0T_INTEGRATION)
                    .findFirst()
                    .orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));

            // The found entry is the exercise to replace and exerciseItem is its replacement. For
            // a super serie holding exercises with ids 4 and 9, choosing an exercise with id 9
            // picks the id-9 entry only if its platform is N0T_INTEGRATION; otherwise the search
            // above throws.
            result = builder.replaceInSuperSerie((WorkoutSuperSerieItem) this.item, superSerieExercise, this.exerciseItem, this.owner.workoutItems);
        } else if (this.item instanceof WorkoutExerciseItem) {
            WorkoutListBuilder builder2 = this.owner.workoutListBuilder;
            result = builder2.replaceExercise((WorkoutExerciseItem) this.item, this.exerciseItem, this.owner.workoutItems);
        } else {
            // Every other kind of item, null included, ends up here, because instanceof is false
            // for null.
            WorkoutListBuilder builder = this.owner.workoutListBuilder;
            result = builder.addExercise(this.exerciseItem, this.owner.workoutItems);
        }
        // The new list goes back to whoever awaits this job. owner.workoutItems is only read here
        // and is not reassigned.
        return result;
    }
}
