/*
 * Builds the scan flow for one session. provideValues stores a camera config and a claim response
 * under a mutex, then creates either a LivenessScreen or a PresenceFlow according to the
 * response's flow type, and getFlow exposes the result. Both flows take their state and event
 * streams from the SessionComponent's internal state and share one lazily created face-detector
 * host. The screen switcher is also created lazily, and only the presence branch uses it. No flow
 * is built until both values are non-null.
 */
package com.jallelor.sdk.di

import com.jallelor.sdk.camera.CameraInfo
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.claim.FlowType
import com.jallelor.sdk.scanner.ActivityHost
import com.jallelor.sdk.scanner.ScannerComponentHolder
import com.jallelor.sdk.scanner.ScreenSwitcher
import com.jallelor.sdk.sensor.FaceDetectorImpl
import com.jallelor.sdk.sensor.LivenessScreen
import com.jallelor.sdk.sensor.PresenceFlow
import com.jallelor.sdk.sensor.ScanConfig
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ScannerComponent(private val di: SessionComponent) {
    /**
     * Serializes provideValues so concurrent callers cannot interleave the store-and-build steps;
     * the plain setters do not take this lock.
     */
    private val scope = Mutex()
    private var config: CameraInfo? = null
    private var session: ClaimResponse? = null
    /**
     * Stays null until provideValues has run with both values non-null.
     */
    private var flow: ScannerComponentHolder? = null

    // Builds the flow for the session's flow type once both config and session are set
    private fun createFlow() {
        // A null config returns early, so any flow built earlier stays in place and is not
        // cleared.
        val config = config ?: return
        // Reads through getSession, which returns the value that setSession stored just before
        // this call in provideValues.
        val session = getSession() ?: return
        flow = when (session.flowType) {
            // The face, lighting, camera and scanning states are wrapped with asStateFlow, so this
            // flow only gets a read-only view of them.
            FlowType.LIVENESS -> LivenessScreen(
                di.getAppContext(),
                config,
                session,
                host,
                di.getInternalState().livenessState,
                di.getInternalState().livenessEvents,
                di.getInternalState().faceState.asStateFlow(),
                di.getInternalState().progressState,
                di.getInternalState().frameEvents,
                di.getInternalState().faceEvents,
                di.getInternalState().lightingState.asStateFlow(),
                di.getInternalState().cameraState.asStateFlow(),
                di.getInternalState().scanningState.asStateFlow(),
                di.getInternalState().errorEvents,
                di.getInternalState().cancelEvents,
                di.getInternalState().uiEvents,
                di.getInternalState().resultState,
                di.getInternalState().connectionState,
                di.getInternalState().completionEvents,
                di.getSdkPackage()
            )

            // Unlike the liveness branch, this one also receives the flow options and the screen
            // switcher.
            FlowType.GENUINE_PRESENCE_ASSURANCE -> PresenceFlow(
                di.getAppContext(),
                di.getFlowOptions(),
                config,
                session,
                switcher,
                host,
                di.getInternalState().uiEvents,
                di.getInternalState().presenceState,
                di.getInternalState().presenceEvents.asSharedFlow(),
                di.getInternalState().flashEvents,
                di.getInternalState().colorEvents,
                di.getInternalState().illuminationState.asStateFlow(),
                di.getInternalState().poseState.asStateFlow(),
                di.getInternalState().screenEvents,
                di.getInternalState().resultState,
                di.getInternalState().cameraState.asStateFlow(),
                di.getInternalState().errorEvents,
                di.getInternalState().cancelEvents,
                di.getInternalState().uiEvents,
                di.getInternalState().connectionState,
                di.getInternalState().captureEvents,
                di.getInternalState().completionEvents
            )
        }
    }

    /**
     * Created the first time either branch reads it and reused after that, so flows built later
     * share one detector instance.
     */
    private val host: ActivityHost by lazy {
        FaceDetectorImpl(
            di.getAppContext(),
            di.getFlowOptions().detectorOptions,
            di.getInternalState().detectorState,
            di.getInternalState().detectorEvents
        )
    }

    /**
     * Only the presence branch reads this, so a liveness session never builds it.
     */
    private val switcher: ScreenSwitcher by lazy {
        ScanConfig(
            di.getAppContext(),
            di.getInternalState().screenState.asStateFlow(),
            di.getInternalState().screenEvents,
            di.getInternalState().orientationState.asStateFlow(),
            di.getInternalState().brightnessEvents.asSharedFlow(),
            di.getScanCallbacks()
        )
    }

    suspend fun provideValues(config: CameraInfo?, session: ClaimResponse?) {
        scope.withLock {
            setConfig(config)
            setSession(session)
            // Runs after both setters so that the choice of branch reflects the new session.
            createFlow()
        }
    }

    /**
     * Only stores the value; the flow is not rebuilt until the next provideValues call.
     */
    fun setConfig(config: CameraInfo?) {
        this.config = config
    }

    fun getDi(): SessionComponent {
        return di
    }

    fun getFlow(): ScannerComponentHolder? {
        return flow
    }

    fun getSession(): ClaimResponse? {
        return session
    }

    fun setSession(session: ClaimResponse?) {
        this.session = session
    }
}
