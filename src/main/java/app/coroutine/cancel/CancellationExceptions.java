/*
 * Builds a java.util.concurrent.CancellationException that carries a given Throwable as its cause,
 * using either a supplied message or the cause's own toString text.
 */
package app.coroutine.cancel;

import java.util.concurrent.CancellationException;

import kotlin.SinceKotlin;

import kotlin.internal.InlineOnly;

public final class CancellationExceptions
{
    @SinceKotlin(version = "1.4")
    public static void markVersion()
    {
    }

    @SinceKotlin(version = "1.4")
    @InlineOnly
    public static final CancellationException createCancellationException(String message, Throwable cause)
    {
        CancellationException cancellationException = new CancellationException(message);
        // CancellationException has no (message, cause) constructor, so the cause is attached with
        // initCause on the fresh instance, which has no cause set yet.
        cancellationException.initCause(cause);
        return cancellationException;
    }

    @SinceKotlin(version = "1.4")
    @InlineOnly
    public static final CancellationException toCancellationException(Throwable th)
    {
        // A null throwable gives a null message and a null cause; otherwise the message is
        // th.toString().
        CancellationException cancellationException = new CancellationException(th != null ? th.toString() : null);
        cancellationException.initCause(th);
        return cancellationException;
    }
}
