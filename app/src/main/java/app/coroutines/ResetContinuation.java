/*
 * Holds the resume state for PageSession.reset and re-enters reset with itself as the continuation
 * whenever it is resumed.
 */
package app.coroutines;

import coroutines.Continuation;
import coroutinesupport.ContinuationImpl;

/**
 * Continuation state of {@link PageSession#reset}.
 */
public final class ResetContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PageSession owner;

    public ResetContinuation(PageSession pageSession, Continuation continuation) {
        super(continuation);
        this.owner = pageSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets the sign bit of label, then calls reset with 0 for the
        // first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reset(0, this);
    }
}
