/*
 * Holds the resume state for PageSession.stop and re-enters stop with itself as the continuation
 * whenever it is resumed.
 */
package app.coroutines;

import coroutines.Continuation;
import coroutinesupport.ContinuationImpl;

/**
 * Continuation state of {@link PageSession#stop}.
 */
public final class StopContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PageSession owner;

    public StopContinuation(PageSession pageSession, Continuation continuation) {
        super(continuation);
        this.owner = pageSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets the sign bit of label, then calls stop with 0 for the
        // first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.stop(0, this);
    }
}
