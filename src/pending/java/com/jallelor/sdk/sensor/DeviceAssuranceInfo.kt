/*
 * Gives the device assurance data for a session: the flow types offered, the key store level, the
 * supported encoders, an encoded public key, an encoded signature over the token, and flags for
 * which sensors are present. Values based on sensors read the current value of sensorsAvailable on
 * each access, so they follow later updates. The key is read and the token signed once, at
 * construction. The key store level is checked again in each getter.
 */
package com.jallelor.sdk.sensor

import android.hardware.Sensor
import com.jallelor.sdk.flow.FlowType
import com.jallelor.sdk.encoder.EncoderSupport
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.api.KeyStoreHelper
import com.jallelor.sdk.common.DeviceInfoEncoder
import com.jallelor.sdk.common.logTag
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.profile.ScanCallbacks
import com.jallelor.sdk.exception.DeviceAssuranceException
import com.jallelor.sdk.assurance.AssuranceInfo
import com.jallelor.sdk.crypto.KeyStoreLevel
import kotlinx.coroutines.flow.StateFlow

internal class DeviceAssuranceInfo(
    private val _token: String,
    override val sessionOptions: FlowOptions,
    private val deviceProfile: ScanCallbacks,
    private val sensorsAvailable: StateFlow<SensorTypes>,
    private val keyStore: KeyStoreHelper,
    private val _internalOptions: InternalOptions
) : AssuranceInfo {

    val token: String
        get() = _token

    override val internalOptions: InternalOptions
        get() = _internalOptions

    // Liveness is only offered when an accelerometer or linear acceleration sensor is present
    override val assuranceTypes: Array<FlowType>
        get() =
            if (sensorsAvailable.value.types.run {
                    contains(Sensor.TYPE_ACCELEROMETER) || contains(Sensor.TYPE_LINEAR_ACCELERATION)
                }
            ) arrayOf(FlowType.GENUINE_PRESENCE_ASSURANCE, FlowType.LIVENESS)
            else arrayOf(FlowType.GENUINE_PRESENCE_ASSURANCE)

    override val keyStoreLevel: Int
        get() = keyStore.level().value

    override val supportedEncoders: Array<String>
        get() = EncoderSupport.getSupportedEncodersList(deviceProfile)

    /**
     * Returns null when the key store level is UNSUPPORTED, when no DER public key was obtained,
     * or when encoding throws DeviceAssuranceException, which is logged rather than passed on.
     */
    override val publicKey: String?
        get() = if (keyStore.level() == KeyStoreLevel.UNSUPPORTED || publicKeyDer == null) null
        else try {
            DeviceInfoEncoder.encode(publicKeyDer)
        } catch (e: DeviceAssuranceException) {
            e.printStackTrace()
            IPLog.w(logTag(), "${e.message}Failed to add device assurance info:")
            null
        }

    /**
     * These initializers run once, at construction, in declaration order. The getters above can
     * use them because getters run only after construction.
     */
    private val publicKeyDer = keyStore.publicKey.der
    /**
     * Signing happens here whatever the key store level is. deviceAssuranceInfo decides later
     * whether to expose the result.
     */
    private val signature = keyStore.sign(token.toByteArray())

    override val deviceAssuranceInfo: String?
        get() = if (keyStore.level() == KeyStoreLevel.UNSUPPORTED || publicKeyDer == null) null
        else try {
            DeviceInfoEncoder.encode(signature)
        } catch (e: DeviceAssuranceException) {
            e.printStackTrace()
            IPLog.w(logTag(), "${e.message}Failed to add device assurance info:")
            null
        }

    /**
     * Gives five flags in a fixed order: accelerometer, linear acceleration, gyroscope, gravity,
     * rotation vector. For example, a device with only an accelerometer and a gyroscope yields [1,
     * 0, 1, 0, 0].
     */
    override val sensorFlags: IntArray
        get() = sensorsAvailable.value.types.run {
            intArrayOf(
                if (contains(Sensor.TYPE_ACCELEROMETER)) 1 else 0,
                if (contains(Sensor.TYPE_LINEAR_ACCELERATION)) 1 else 0,
                if (contains(Sensor.TYPE_GYROSCOPE)) 1 else 0,
                if (contains(Sensor.TYPE_GRAVITY)) 1 else 0,
                if (contains(Sensor.TYPE_ROTATION_VECTOR)) 1 else 0,
            )
        }
}
