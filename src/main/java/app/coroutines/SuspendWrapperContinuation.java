/*
 * A continuation built on ContinuationImpl with an explicit CoroutineContext. On resume it passes
 * the result to FragmentUtils.checkResult and returns it unchanged.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import utils.FragmentUtils;

public final class SuspendWrapperContinuation extends ContinuationImpl {
    public SuspendWrapperContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FragmentUtils.checkResult(obj);
        return obj;
    }
}
