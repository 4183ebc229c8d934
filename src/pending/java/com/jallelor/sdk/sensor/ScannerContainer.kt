/*
 * Builds a scanner for a session and feeds it camera frames. The constructor starts a coroutine
 * that rebuilds the scanner holder from the latest claim response and camera info whenever either
 * changes. start() then forwards each camera frame to whichever holder is current at that moment.
 * Errors from this container's coroutines become ScannerErrorEvent emissions on scannerEvents, and
 * doStop() stops and drops the holder.
 */
package com.jallelor.sdk.sensor

import android.content.Context
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.claim.FlowType
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.InvalidOptionsException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.di.ScannerComponent
import com.jallelor.sdk.scanner.ScannerComponentHolder
import com.jallelor.sdk.scanner.ScannerContainerApi
import com.jallelor.sdk.scanner.ScannerEvent
import com.jallelor.sdk.session.ScannerSessionController
import com.jallelor.sdk.camera.CameraFrame
import com.jallelor.sdk.camera.CameraInfo
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ScannerContainer(
  private val context: Context,
  private val scannerComponent: ScannerComponent,
  private val sessionOptionsUI: SessionOptionsProvider,
  private val claimResponse: StateFlow<ClaimResponse?>,
  private val cameraInfo: StateFlow<CameraInfo?>,
  private val cameraFrames: Flow<CameraFrame>,
  private val scannerEvents: MutableSharedFlow<ScannerEvent>,
  defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseCoroutineScope(defaultDispatcher), ScannerContainerApi {

  /**
   * Null until the first accepted build and again after doStop; it is replaced on each rebuild,
   * and while it is null, incoming frames are dropped.
   */
  private var scannerHolder: ScannerComponentHolder? = null

  init {
    // Rebuild the scanner whenever the claim response or the camera info changes
    launch {
      // StateFlows always hold a value, so this emits once at start with the initial pair and
      // again whenever either changes; the combined values are ignored because tryToCreateScanner
      // reads .value directly.
      combine(claimResponse, cameraInfo) { _, _ -> Unit }
        .collect {
          tryToCreateScanner()
        }
    }
  }

  /**
   * Call when scanning is actually started
   * */
  override fun start() {
    ScannerSessionController.register(this)
    launch {
      cameraFrames.collect {
        // Frames that arrive before any holder is built, after doStop, or while the options are
        // rejected are skipped.
        scannerHolder?.handleFrame(it)
      }
    }
  }

  override fun doStop() {
    scannerHolder?.stop()
    scannerHolder = null
  }

  override fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
    // Throwables that are not JalleLorException are wrapped in UnexpectedErrorException before being
    // emitted.
    scannerEvents.tryEmit(ScannerEvent.ScannerErrorEvent(throwable as? JalleLorException ?: UnexpectedErrorException(context, throwable)))
    super.handleCoroutineException(coroutineContext, throwable)
  }

  private suspend fun tryToCreateScanner() {
    // For example, a GENUINE_PRESENCE_ASSURANCE claim combined with a NaturalFilter emits an error
    // and leaves scannerHolder as it was, including any holder from an earlier build.
    if (claimResponse.value?.flowType == FlowType.GENUINE_PRESENCE_ASSURANCE && sessionOptionsUI.filter is ScannerCase.NaturalFilter) {
      scannerEvents.tryEmit(
        ScannerEvent.ScannerErrorEvent(InvalidOptionsException(context, "NaturalFilter is not available for Genuine Presence Assurance"))
      )
    } else {
      // Values are provided before getFlow() so that the new holder is built from the current
      // camera info and claim.
      scannerComponent.provideValues(cameraInfo.value, claimResponse.value)
      scannerHolder = scannerComponent.getFlow()
    }
  }
}
