package app.coroutines;

import q6.g;

import utils.FragmentUtils;

public final class SuspendCallContinuation extends g {
    public SuspendCallContinuation(o6.c continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Returns obj unchanged once FragmentUtils.checkResult has run on it.
        FragmentUtils.checkResult(obj);
        return obj;
    }
}
