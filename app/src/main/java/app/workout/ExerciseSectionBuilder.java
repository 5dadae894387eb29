/*
 * Suspend block that builds a new workout item list for the owner view model from an
 * ItemSelection. The selection type decides the action. One type groups the selected exercise
 * items into a numbered super series, another adds the selected items through the owner's
 * workoutListBuilder, and any other type returns the owner's current workoutItems. The list is
 * returned directly, without suspending.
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
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType;
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem;
import java.util.List;
import java.util.stream.Collectors;

public final class ExerciseSectionBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WorkoutListViewModel owner;
    public final ItemSelection state;
    public final String title;

    public ExerciseSectionBuilder(ItemSelection selection, WorkoutListViewModel workoutListViewModel, String title, Continuation cont) {
        super(2, cont);
        this.state = selection;
        this.owner = workoutListViewModel;
        this.title = title;
    }

    @Override
    public final Continuation create(Object obj, Continuation cont) {
        return new ExerciseSectionBuilder(this.state, this.owner, this.title, cont);
    }

    @Override
    public final Object invoke(Object obj, Object cont) {
        // create copies the captured selection, owner and title into a fresh instance bound to the
        // given continuation, so each invocation runs on its own object. obj must be a
        // CoroutineScope or the cast throws.
        ExerciseSectionBuilder builder = (ExerciseSectionBuilder) create((CoroutineScope) obj, (Continuation) cont);
        return builder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List selectedItems = this.state.items;
        List list;

        switch (this.state.type.ordinal()) {
            case 0:
                // With no title format no super series is added, and the current list is returned
                // as it is.
                if (this.title != null) {
                    // The new section is numbered after the super series already in the list.
                    int superSerieCount = 0;
                    for (Object workoutItem : this.owner.workoutItems) {
                        // If ++superSerieCount turns negative, the int has wrapped past
                        // Integer.MAX_VALUE, so counting stops with an exception instead of
                        // producing a wrong number.
                        if (workoutItem instanceof WorkoutSuperSerieItem && ++superSerieCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                    // The format receives the count plus one. With two super series already in the
                    // list and a format such as "Serie %d", the title becomes "Serie 3".
                    final String title = String.format(this.title, superSerieCount + 1);
                    // Only WorkoutExerciseItem entries of type EXERCISE go into the super series
                    // and other selected items are dropped, so a selection without exercises gives
                    // addSuperSerie an empty list.
                    List exercises = (List) selectedItems.stream()
                            .filter(workoutItem -> workoutItem instanceof WorkoutExerciseItem && ((WorkoutExerciseItem) workoutItem).getType() == WorkoutItemType.EXERCISE)
                            .collect(Collectors.toList());
                    list = this.owner.workoutListBuilder.addSuperSerie(title, exercises, this.owner.workoutItems);
                } else {
                    list = this.owner.workoutItems;
                }
                break;
            // Ordinal 9 passes every selected item, unfiltered, to addItems together with the
            // current list.
            case 9:
                list = this.owner.workoutListBuilder.addItems(selectedItems, this.owner.workoutItems);
                break;
            default:
                list = this.owner.workoutItems;
                break;
        }

        return list;
    }
}
