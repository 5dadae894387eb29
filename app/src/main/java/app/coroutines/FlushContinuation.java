/*
 * Holds the resume state for PageSession.flush and re-enters flush with itself as the continuation
 * each time it is resumed.
 */
package app.coroutines;

import coroutines.Continuation;
import coroutinesupport.ContinuationImpl;

/**
 * Continuation state of {@link PageSession#flush}.
 */
public final class FlushContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PageSession owner;

    public FlushContinuation(PageSession pageSession, Continuation continuation) {
        super(continuation);
        this.owner = pageSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resumed value is kept in result and the sign bit of label is set before the call;
        // the other arguments passed are 0, null and 0.
        this.label |= Integer.MIN_VALUE;
        return this.owner.flush(0, null, 0, this);
    }
}
