/*
 * Holds the resume state for PageOwner.loadPage, re-entering loadPage with itself as the only
 * argument whenever it is resumed.
 */
package app.coroutines;

import coroutines.Continuation;
import coroutinesupport.ContinuationImpl;

/**
 * Continuation state of {@link PageOwner#loadPage}.
 */
public final class LoadPageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PageOwner owner;

    public LoadPageContinuation(PageOwner pageOwner, Continuation continuation) {
        super(continuation);
        this.owner = pageOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume by setting the sign bit of label, after storing the resumed value in
        // result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(this);
    }
}
