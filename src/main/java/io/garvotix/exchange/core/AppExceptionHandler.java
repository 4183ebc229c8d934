/*
 * Coroutine exception handler element that prints each exception it receives to standard output,
 * then logs it through BMApplication.logException wrapped in a new Throwable with a fixed prefix.
 */
package io.garvotix.exchange.core;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AppExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BMApplication application;

    public AppExceptionHandler(CoroutineExceptionHandler.Key key, BMApplication application) {
        super(key);
        this.application = application;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        System.out.println("Caught " + throwable);
        // Only the message is carried over, so the logged Throwable lacks the original stack trace
        // and cause; a null message appears as the text null.
        Throwable throwable1 = new Throwable("PushClickHelper 报错:" + throwable.getMessage());
        BMApplication.logException(throwable1);
    }
}
