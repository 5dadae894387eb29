/*
 * Holds the suspended state of TimerStateHolder.refreshState, keeping its resume value and label,
 * and passes itself back into refreshState when resumed.
 */
package app.workout;

public final class TimerStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TimerStateHolder owner;
    public Object result;
    public final TimerStateHolder owner2;
    public int label;
    public TimerStateContinuation(TimerStateHolder owner2, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner2;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TimerStateHolder.refreshState(this.owner2, this);
    }
}
