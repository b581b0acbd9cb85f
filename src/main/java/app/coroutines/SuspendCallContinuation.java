/*
 * A restricted continuation whose resume step passes the result to FragmentUtils.checkResult and
 * then returns that same object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import utils.FragmentUtils;

public final class SuspendCallContinuation extends RestrictedContinuationImpl {
    public SuspendCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FragmentUtils.checkResult(obj);
        return obj;
    }
}
