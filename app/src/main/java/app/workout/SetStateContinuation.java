/*
 * Holds the suspended state of WorkoutListViewModel.setState between resumptions: the saved owner,
 * two saved booleans, the resume value and the label that marks where setState continues when this
 * object is passed back to it.
 */
package app.workout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class SetStateContinuation extends ContinuationImpl {
    public WorkoutListViewModel owner;
    public boolean flagA;
    public boolean flagB;
    public Object result;
    public final WorkoutListViewModel owner2;
    public int label;
    public SetStateContinuation(WorkoutListViewModel owner2, Continuation cont) {
        super(cont);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.setState(false, false, this);
    }
}
