/*
 * Bridges Android hardware sensors into a shared flow of converted readings. At construction it
 * probes each required sensor type by briefly registering a no-op listener, and publishes the
 * types that succeed to sensorsAvailable. A coroutine then watches the sampling period together
 * with whether sensorEvents has subscribers. On each change of that pair it unregisters the
 * forwarding listener, then registers it again only when someone subscribes and the period is
 * nonzero. doStop cancels that coroutine and unregisters.
 */
package com.jallelor.sdk.sensor

import android.content.Context
import android.content.Context.SENSOR_SERVICE
import android.hardware.Sensor
import android.hardware.Sensor.TYPE_ACCELEROMETER
import android.hardware.Sensor.TYPE_GRAVITY
import android.hardware.Sensor.TYPE_LINEAR_ACCELERATION
import android.hardware.Sensor.TYPE_ROTATION_VECTOR
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.SensorManager.SENSOR_DELAY_NORMAL
import com.jallelor.sdk.core.Stoppable
import com.jallelor.sdk.logging.Logging
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.OrientationUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class SensorsImpl(
    context: Context,
    private val sensorEvents: MutableSharedFlow<SensorEvent2>,
    private val sensorsAvailable: MutableStateFlow<SensorTypes?>,
    private val sensorsRequired: SensorTypes,
    private val sensorsSamplingPeriodUs: StateFlow<Long>, // 0 = disabled
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : Stoppable, BaseCoroutineScope(defaultDispatcher) {

    private val sensorManager = context.getSystemService(SENSOR_SERVICE) as SensorManager
    /**
     * True only while at least one collector is subscribed; distinctUntilChanged keeps a count
     * change such as 1 to 2 from causing another re-registration.
     */
    private val enabledFlow = sensorEvents.subscriptionCount.map { it > 0 }.distinctUntilChanged()

    /**
     * Probe listener used to check whether registering a real event listener for each required sensor succeeds.
     */
    private val probeListener = ProbeListener()

    private class ProbeListener : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) = Unit
        override fun onAccuracyChanged(sensor: Sensor, p1: Int) = Unit
    }

    /**
     * Forwards sensor readings to [sensorEvents].
     */
    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            event?.let {
                // tryEmit does not suspend on the sensor callback; its result is ignored, so a
                // reading the flow cannot take at once is not retried.
                sensorEvents.tryEmit(
                    SensorEvent2(
                        sensor = it.sensor.name,
                        type = it.sensor.type,
                        value = it.values.convertValues(it.sensor.type),
                    )
                )
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    init {
        detectAvailableSensors()
        launch {
            // Pairing both inputs means a change to either one triggers the steps below. For
            // example, (20000, true) becoming (0, true) unregisters and then registers nothing.
            sensorsSamplingPeriodUs.combine(enabledFlow) { samplingPeriodUs, enabled ->
                samplingPeriodUs to enabled
            }
                .distinctUntilChanged()
                .collect { (samplingPeriodUs, enabled) ->
                    unregisterListeners()
                    // Listeners are always removed first, so a new period replaces the old
                    // registration instead of adding a second one.
                    if (enabled) {
                        registerListeners(samplingPeriodUs)
                    }
                }
        }
    }

    private fun detectAvailableSensors() {
        val available: MutableSet<Int> = mutableSetOf()
        sensorsRequired.types.forEach { sensorType ->
            sensorManager.getDefaultSensor(sensorType)?.run {
                // A sensor counts as available only if this registration returns true, not merely
                // because a default sensor exists.
                if (sensorManager.registerListener(
                        probeListener,
                        this,
                        SENSOR_DELAY_NORMAL
                    )
                ) {
                    Logging.tagFor(this@SensorsImpl)
                    """${name}SensorSampling: Sensor Available="""
                    available.add(sensorType)
                }
                // Runs whether or not registration succeeded, so the probe never stays registered.
                sensorManager.unregisterListener(probeListener, this)
            }
        }
        // Types with no default sensor, or whose probe failed, are left out; if none succeed, an
        // empty set is published.
        sensorsAvailable.value = SensorTypes(available)
    }

    /**
     * Looks up each type's default sensor again; types with no sensor are skipped.
     */
    private fun unregisterListeners() = sensorsRequired.types.forEach {
        sensorManager.getDefaultSensor(it)?.apply {
            sensorManager.unregisterListener(sensorListener, this)
        }
    }

    override fun doStop() {
        // Cancels first so the collector cannot register listeners again after they are removed.
        cancel()
        unregisterListeners()
    }

    /**
     * Converts acceleration readings to multiples of g and rotation vectors to orientation.
     */
    private fun FloatArray.convertValues(type: Int) = when (type) {

        in motionSensorTypes -> map { it / 9.81f }.toFloatArray()

        // Readings from motionSensorTypes are divided by 9.81, so 19.62 becomes 2.0. Other types,
        // apart from rotation vectors, return the event's own array.
        TYPE_ROTATION_VECTOR -> OrientationUtils.getOrientationFromRotationVector(this)

        else -> this

    }

    private fun registerListeners(samplingPeriodUs: Long) {
        // A period of 0 means disabled, so nothing is registered even while subscribers exist.
        if (samplingPeriodUs != 0L) {
            Logging.tagFor(this)
            sensorsRequired.types.forEach { sensorType ->
                sensorManager.getDefaultSensor(sensorType)?.apply {
                    sensorManager.registerListener(sensorListener, this, samplingPeriodUs.toInt())
                }
            }
        }
    }

    companion object {
        /**
         * Readings from these types are in m/s², which is why convertValues scales them.
         */
        private val motionSensorTypes = setOf(TYPE_LINEAR_ACCELERATION, TYPE_GRAVITY, TYPE_ACCELEROMETER)
    }

}
