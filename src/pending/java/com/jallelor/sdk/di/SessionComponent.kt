/*
 * Builds and wires one scan session from a single InternalState holder of flows. Parts that write
 * a flow get it unwrapped, and parts that only read get an asStateFlow or asSharedFlow view. Most
 * parts are lazy and come into being when transientSession, sessionConfig or switchState is first
 * read. Property initializers and the init block run in declaration order, so sensors,
 * socketConfig, transportConfig and stateEmitter are built during construction.
 */
package com.jallelor.sdk.di

import android.content.Context
import android.graphics.SurfaceTexture
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.assurance.AssuranceInfo
import com.jallelor.sdk.camera.CameraControllerImpl
import com.jallelor.sdk.component.AppComponentApi
import com.jallelor.sdk.contract.CameraController
import com.jallelor.sdk.contract.FrameProcessor
import com.jallelor.sdk.contract.InternalState
import com.jallelor.sdk.contract.ScanAnalyzer
import com.jallelor.sdk.contract.ScanSession
import com.jallelor.sdk.contract.ScannerContainerApi
import com.jallelor.sdk.contract.SensorSampler
import com.jallelor.sdk.contract.Sensors
import com.jallelor.sdk.contract.SessionFlow
import com.jallelor.sdk.contract.StreamingConnection
import com.jallelor.sdk.contract.ViewStateApi
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.device.DeviceProfiles
import com.jallelor.sdk.sensor.DeviceAssuranceInfo
import com.jallelor.sdk.sensor.FrameProcessorImpl
import com.jallelor.sdk.sensor.InternalStateHolder
import com.jallelor.sdk.sensor.ScanAnalyzerImpl
import com.jallelor.sdk.sensor.ScanOptions
import com.jallelor.sdk.sensor.ScannerContainer
import com.jallelor.sdk.sensor.SensorSamplerImpl
import com.jallelor.sdk.sensor.SensorTypes
import com.jallelor.sdk.sensor.SensorsImpl
import com.jallelor.sdk.sensor.SessionConfig
import com.jallelor.sdk.sensor.SessionObserver
import com.jallelor.sdk.sensor.StreamingConnectionImpl
import com.jallelor.sdk.sensor.ViewStateHolder
import com.jallelor.sdk.session.ScanSessionImpl
import com.jallelor.sdk.state.TransportConfig
import com.jallelor.sdk.state.ViewStateRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Main session Dependency Injector
 *
 * @property appComponent parent component
 * @property streamingUrl streaming server URL
 * @property token session token
 * @property sessionOptions Session Options
 * @property internalOptions internal options
 *
 */
internal class SessionComponent(
    private val appComponent: AppComponentApi,
    private val streamingUrl: String,
    private val token: String,
    val sessionOptions: ScanOptions,
    private val internalOptions: InternalOptions,
) {

    /**
     * Read only when sessionParams is first built, so the controller keeps whatever value this
     * holds at that moment.
     */
    private var previewTexture: SurfaceTexture? = null

    val appContext: Context by lazy { appComponent.context }
    /**
     * Every flow below comes from this holder, whose current state starts at
     * JalleLorState.Connecting.
     */
    val internalState: InternalState by lazy { InternalStateHolder(MutableStateFlow<JalleLorState>(JalleLorState.Connecting)) }
    val deviceProfile: DeviceProfile by lazy { DeviceProfiles.instance().deviceProfile() }
    /**
     * Reading this forces transientSession and the whole ScanSessionImpl graph behind it.
     */
    val sessionConfig by lazy { SessionConfig(token, internalState.currentState.asStateFlow(), transientSession) }

    /**
     * Created once on first read, so streamingParams and transientSession share the same
     * SessionFlow instance.
     */
    @get:Throws(UnexpectedErrorException::class)
    val sessionFlow: SessionFlow by lazy { appComponent.createSession() }

    private val sessionParams: CameraController by lazy { CameraControllerImpl(appContext, sessionOptions, previewTexture) }
    /**
     * Receives scanState, captureState, frameEvents, faceEvents, transportState, faceState and
     * qualityEvents without a read-only wrapper, while captureEvents and progressEvents arrive as
     * shared views.
     */
    private val sessionData: ScanAnalyzer by lazy {
        ScanAnalyzerImpl(
            appContext,
            internalState.scanState(),
            internalState.captureState(),
            internalState.captureEvents().asSharedFlow(),
            internalState.frameEvents(),
            internalState.faceEvents(),
            internalState.transportState(),
            internalState.faceState(),
            internalState.progressEvents().asSharedFlow(),
            internalState.qualityEvents(),
            sessionOptions.deviceAssuranceInfo(),
            deviceProfile
        )
    }
    /**
     * Sees scan, capture and camera config and cameraFrames only through read-only views, but gets
     * cameraState, cameraErrors, cameraRequests and networkState unwrapped.
     */
    private val frameProcessor: FrameProcessor by lazy {
        FrameProcessorImpl(
            appContext,
            internalState.scanState().asStateFlow(),
            internalState.captureState().asStateFlow(),
            internalState.cameraConfig().asStateFlow(),
            internalState.cameraState(),
            internalState.cameraFrames().asSharedFlow(),
            internalState.cameraErrors(),
            internalState.cameraRequests(),
            internalState.networkState()
        )
    }
    /**
     * Created eagerly and given this component before the properties declared after it are
     * initialized.
     */
    private val stateEmitter = ScannerComponent(this)
    private val eventParams: ScannerContainerApi by lazy {
        ScannerContainer(
            appContext,
            stateEmitter,
            sessionOptions.scannerInfo(),
            internalState.scannerMode().asStateFlow(),
            internalState.scanState().asStateFlow(),
            internalState.faceEvents().asSharedFlow(),
            internalState.scannerEvents()
        )
    }
    /**
     * Eager, so constructing the component already forces appContext and internalState.
     */
    private val sensors: Sensors = SensorsImpl(
        appContext,
        internalState.sensorReadings(),
        internalState.sensorSummary(),
        SensorTypes(setOf(1, 10, 4, 9, 11)),
        internalState.samplingActive()
    )
    /**
     * Must stay below sensors, because eager initializers run top to bottom and this one takes
     * that instance. It also shares samplingActive with it.
     */
    val socketConfig: SensorSampler = SensorSamplerImpl(
        sensors,
        internalState.sensorReadings().asSharedFlow(),
        internalState.samplingActive()
    )

    /**
     * Bundles read-only views of transport, streaming, network and upload state for
     * sessionHeaders.
     */
    private val transportConfig = TransportConfig(
        internalState.transportState().asStateFlow(),
        internalState.streamingState().asStateFlow(),
        internalState.networkState().asStateFlow(),
        internalState.uploadState().asStateFlow()
    )
    /**
     * Gets outgoingMessages only as a read-only view, but incomingMessages and connectionStatus
     * unwrapped.
     */
    private val sessionHeaders: StreamingConnection by lazy {
        StreamingConnectionImpl(
            appContext,
            streamingUrl,
            token,
            sessionOptions.sessionInfo(),
            internalState.outgoingMessages().asSharedFlow(),
            internalState.incomingMessages(),
            internalState.connectionStatus(),
            transportConfig
        )
    }
    /**
     * Reading this forces sessionFlow, so it can throw UnexpectedErrorException. A Kotlin lazy
     * whose initializer throws stays uninitialized, and the next read retries.
     */
    private val streamingParams: AssuranceInfo by lazy {
        DeviceAssuranceInfo(
            token,
            sessionOptions,
            deviceProfile,
            internalState.sensorSummary().asStateFlow(),
            sessionFlow,
            internalOptions
        )
    }
    /**
     * Its first read builds every lazy collaborator it takes. It shares sessionFlow with
     * streamingParams and the one internalState holder with all of them.
     */
    private val transientSession: ScanSession by lazy {
        ScanSessionImpl(
            appContext,
            internalState,
            token,
            sessionData,
            frameProcessor,
            sessionFlow,
            eventParams,
            sessionHeaders,
            streamingParams,
            sessionParams,
            socketConfig
        )
    }
    /**
     * Forced during construction by the init block.
     */
    private val switchState: ViewStateApi by lazy {
        ViewStateHolder(
            sessionOptions.scannerInfo(),
            internalState.progressEvents(),
            internalState.scanState().asStateFlow(),
            internalState.captureState().asStateFlow(),
            internalState.promptEvents(),
            internalState.scannerMode().asStateFlow(),
            internalState.promptText(),
            internalState.promptVisible(),
            internalState.streamingState(),
            internalState.processingState(),
            internalState.overlayState(),
            internalState.faceDetected().asStateFlow(),
            internalState.lightingState().asStateFlow(),
            internalState.hapticEvents(),
            internalState.toastEvents().asSharedFlow(),
            internalState.alertEvents().asSharedFlow(),
            internalState.errorEvents().asSharedFlow(),
            internalState.hintEvents().asSharedFlow(),
            internalState.animationEvents().asSharedFlow(),
            internalState.cancelEvents(),
            internalState.scanningActive().asStateFlow()
        )
    }

    /**
     * Runs after all property initializers above, so the eager sensor and transport objects
     * already exist.
     */
    init {
        // The instance is not kept
        SessionObserver(
            appContext,
            internalState.scanState().asStateFlow(),
            internalState.captureState().asStateFlow(),
            internalState.cameraState().asStateFlow(),
            internalState.faceState().asStateFlow(),
            internalState.transportState().asStateFlow(),
            internalState.streamingState().asStateFlow(),
            internalState.networkState().asStateFlow(),
            internalState.uploadState().asStateFlow(),
            internalState.processingState().asStateFlow(),
            internalState.resultState().asStateFlow(),
            internalState.resultEvents().asSharedFlow(),
            internalState.logEvents().asSharedFlow(),
            internalState.scanningActive()
        )
        // Reading switchState here builds the ViewStateHolder, so each SessionComponent registers
        // once.
        ViewStateRegistry.register(switchState)
    }
}
