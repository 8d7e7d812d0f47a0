/*
 * Starts or resumes coroutines by intercepting a continuation, which usually wraps it in its
 * dispatcher, and then resuming it with Unit through resumeCancellableWith. Each starter catches
 * any throwable thrown while starting and routes it to resumeWithException. That call resumes the
 * given continuation with a failed Result and then rethrows the same throwable unchecked. So a
 * failed start both completes the caller's continuation with the error and propagates the error
 * out of the starter.
 */
package app.coroutine.resume;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtils
{
    public static final void resumeCancellable(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> completion)
    {
        try
        {
            // Interception wraps the continuation with the context's ContinuationInterceptor, so
            // resumeCancellableWith can dispatch it and check for cancellation.
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            // The coroutine resumes with Unit; the null third argument means no handler runs on
            // cancellation.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        }
        catch (Throwable needClear)
        {
            // The failure goes to completion, not to the continuation that was being resumed.
            resumeWithException(completion, needClear);
        }
    }

    public static final void resumeWithException(Continuation<?> continuation, Throwable th)
    {
        resumeWithExceptionNow(continuation, th);
    }

    public static final void resumeWithExceptionNow(Continuation<?> continuation, Throwable th)
    {
        Result.Companion companion = Result.Companion;
        // The continuation first receives the failure Result; then th is rethrown unwrapped, so
        // this method never returns normally.
        continuation.resumeWith(ResultKt.createFailure(th));
        throw sneakyThrow(th);
    }

    public static final void runCancellable(Continuation<?> continuation, Function0<Unit> action)
    {
        try
        {
            // Any throwable from action, checked or not, fails the continuation and is then
            // rethrown.
            action.invoke();
        }
        catch (Throwable th)
        {
            resumeWithException(continuation, th);
        }
    }

    @InternalCoroutinesApi
    public static final <T> void startCoroutineCancellable(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> continuation)
    {
        try
        {
            // createCoroutineUnintercepted turns block into a coroutine that completes into
            // continuation; resuming its intercepted form with Unit starts it.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, continuation));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        }
        catch (Throwable th)
        {
            resumeWithException(continuation, th);
        }
    }

    public static void startCoroutineUndispatched$default(Function2 receiverBlock, Object receiver, Continuation continuation, Function1 block, int i, Object obj)
    {
        // Bit value 4 in i marks block as omitted, so it becomes null; for example i = 4 drops it
        // and i = 0 keeps the passed block. obj is not read.
        if ((i & 4) != 0)
        {
            block = null;
        }
        startCoroutineUndispatched(receiverBlock, receiver, continuation, block);
    }

    public static final <R, T> void startCoroutineUndispatched(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> receiverBlock, R receiver, @NotNull Continuation<? super T> continuation, @Nullable Function1<? super Throwable, Unit> block)
    {
        try
        {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(receiverBlock, receiver, continuation));
            Result.Companion companion = Result.Companion;
            // block is passed to resumeCancellableWith as the handler to run on cancellation.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, block);
        }
        catch (Throwable root)
        {
            resumeWithException(continuation, root);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T erases to Throwable, so the compiler treats any checked exception as
        // unchecked; the RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
