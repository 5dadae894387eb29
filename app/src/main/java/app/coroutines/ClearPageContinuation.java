/*
 * Holds the resume state for PageOwner.clearPage: the owner, an int label and the last resumed
 * value, which it feeds back into clearPage.
 */
package app.coroutines;

import coroutines.Continuation;
import coroutinesupport.ContinuationImpl;

/**
 * Continuation state of {@link PageOwner#clearPage}.
 */
public final class ClearPageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PageOwner owner;

    public ClearPageContinuation(PageOwner pageOwner, Continuation continuation) {
        super(continuation);
        this.owner = pageOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering clearPage with null and this object as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.clearPage(null, this);
    }
}
