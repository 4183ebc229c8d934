/*
 * Nests a lifecycle observer that, on ON_DESTROY, posts an empty runnable to a main-looper
 * Handler. That Handler is shared by all instances through the companion object.
 */
package io.garvotix.exchange.base.ui

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifecycleViewBindingProperty {

    class ClearOnDestroyLifecycleObserver : LifecycleObserver {

        /**
         * Annotation-based callback. It fires only after the observer has been added to a
         * Lifecycle.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @MainThread
        fun onDestroy(owner: LifecycleOwner) {
            mainHandler.post { }
        }

        companion object {
            /**
             * Created once when the companion is first used. It is bound to the main thread's
             * looper.
             */
            val mainHandler = Handler(Looper.getMainLooper())
        }
    }
}
