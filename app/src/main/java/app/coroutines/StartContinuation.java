/*
 * Holds the resume state for PageSession.start and re-enters start with itself as the continuation
 * whenever it is resumed.
 */
package app.coroutines;

import coroutines.Continuation;
import coroutinesupport.ContinuationImpl;

/**
 * Continuation state of {@link PageSession#start}.
 */
public final class StartContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PageSession owner;

    public StartContinuation(PageSession pageSession, Continuation continuation) {
        super(continuation);
        this.owner = pageSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets the sign bit of label, then calls start with 0 for the
        // first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.start(0, this);
    }
}
