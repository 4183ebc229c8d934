/*
 * Bundles the view-facing flows and the session options into one ViewStateApi implementation,
 * exposing each object exactly as it was passed in and adding no logic of its own.
 */
package com.jallelor.sdk.sensor

import com.jallelor.sdk.scanner.ViewStateApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every flow is typed with a star projection, so callers reading through this class get no element
 * types from it; sessionOptionsUI is the only property with a concrete type.
 */
class ViewStateHolder(
  override val sessionOptionsUI: SessionOptionsProvider,
  override val rendererTexture: SharedFlow<*>,
  override val cameraInfo: StateFlow<*>,
  override val cameraPreviewSize: StateFlow<*>,
  override val rendererHeight: SharedFlow<*>,
  override val claimResponse: StateFlow<*>,
  override val displayOrientation: StateFlow<*>,
  override val relativeOrientation: StateFlow<*>,
  override val rendererFPS: StateFlow<*>,
  override val rendererDisplay: StateFlow<*>,
  override val cropRectLA: Flow<*>,
  override val gpaViewState: StateFlow<*>,
  override val laViewState: StateFlow<*>,
  override val gpaViewEvents: SharedFlow<*>,
  override val gpaViewActions: Flow<*>,
  override val gpaViewFlashWithColor: Flow<*>,
  override val laViewActions: Flow<*>,
  override val laProcessProgress: Flow<*>,
  override val viewActions: Flow<*>,
  override val viewEvents: SharedFlow<*>,
  override val debugReport: StateFlow<*>,
) : ViewStateApi
