/*
 * Holds the suspended state of WorkoutListViewModel.updateExerciseList between resumptions. It
 * keeps the saved locals (owner, nextStep, flag, iterator), the resume value and label, which
 * tells the function where to continue.
 */
package app.workout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.List;

public final class ExerciseListContinuation extends ContinuationImpl {
    public final WorkoutListViewModel repository;
    public WorkoutListViewModel owner;
    public WorkoutListViewModel nextStep;
    public boolean flag;
    public Iterator iterator;
    public Object result;
    public int label;

    public ExerciseListContinuation(WorkoutListViewModel repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label before re-entering lets updateExerciseList tell a
        // resumption with this object from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return WorkoutListViewModel.updateExerciseList(this.repository, (List) null, false, this);
    }
}
