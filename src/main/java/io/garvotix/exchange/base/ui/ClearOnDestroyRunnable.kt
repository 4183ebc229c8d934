/*
 * Runnable that holds a LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver; run never
 * reads the held observer.
 */
package io.garvotix.exchange.base.ui

class ClearOnDestroyRunnable(
    val observer: LifecycleViewBindingProperty.ClearOnDestroyLifecycleObserver
) : Runnable {
    override fun run() {
        // Always throws a NullPointerException
        throw NullPointerException()
    }
}
