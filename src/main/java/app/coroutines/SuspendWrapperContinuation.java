package app.coroutines;

import o6.i;

import utils.FragmentUtils;

public final class SuspendWrapperContinuation extends q6.c {
    public SuspendWrapperContinuation(o6.c continuation, i context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Returns obj unchanged once FragmentUtils.checkResult has run on it.
        FragmentUtils.checkResult(obj);
        return obj;
    }
}
